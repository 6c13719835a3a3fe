/*
 * Binds the fragment_mine layout, whose root is a SmartRefreshLayout, to one object whose final
 * fields hold every child view the screen uses. Callers either inflate the layout with one of the
 * two inflate methods, both of which end in bind, or pass an already inflated view straight to
 * bind. bind looks up each required child by id under the root. The private constructor runs only
 * after every lookup has found a view, so no field of a returned binding is null. If the layout
 * lacks any listed id, the caller gets a NullPointerException naming that id instead of a partly
 * filled binding.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Holds the same object as refreshLayout. It backs getRoot, which narrows the ViewBinding return
   * type to SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout checkInLayout;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivUnreadMessage;

  @NonNull
  public final LinearLayout joinClass;

  @NonNull
  public final LinearLayout myPointsLayout;

  @NonNull
  public final TextView profile;

  @NonNull
  public final ConstraintLayout profileLayout;

  /**
   * Not a child lookup: bind fills this by casting the root itself, so it is always the object
   * getRoot() returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout studentFeatureLayout;

  @NonNull
  public final FrameLayout systemMessage;

  @NonNull
  public final LinearLayout teacherFeatureLayout;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final TextView tvCheckIn;

  @NonNull
  public final TextView tvChecked;

  @NonNull
  public final TextView tvCreateClassGroup;

  @NonNull
  public final TextView tvCustomService;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHomework;

  @NonNull
  public final TextView tvHomeworkRecords;

  @NonNull
  public final TextView tvHonor;

  @NonNull
  public final TextView tvIAmTeacher;

  @NonNull
  public final TextView tvMakeExam;

  @NonNull
  public final TextView tvMyClass;

  @NonNull
  public final TextView tvMyPoints;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvRoleTag;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvStaffService;

  @NonNull
  public final TextView tvStudyReport;

  @NonNull
  public final TextView tvTextbookHomework;

  /**
   * Private, so instances come only from bind, which has already checked each argument. Arguments
   * are positional and follow the field order, sorted by name after rootView, so a view added to
   * the layout must be slotted into the same place here and in the call in bind.
   */
  private FragmentMineBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout checkInLayout, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivUnreadMessage, @NonNull LinearLayout joinClass,
      @NonNull LinearLayout myPointsLayout, @NonNull TextView profile,
      @NonNull ConstraintLayout profileLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout studentFeatureLayout, @NonNull FrameLayout systemMessage,
      @NonNull LinearLayout teacherFeatureLayout, @NonNull TextView tvChallenge,
      @NonNull TextView tvCheckIn, @NonNull TextView tvChecked,
      @NonNull TextView tvCreateClassGroup, @NonNull TextView tvCustomService,
      @NonNull TextView tvExchange, @NonNull TextView tvFeedback, @NonNull TextView tvHomework,
      @NonNull TextView tvHomeworkRecords, @NonNull TextView tvHonor,
      @NonNull TextView tvIAmTeacher, @NonNull TextView tvMakeExam, @NonNull TextView tvMyClass,
      @NonNull TextView tvMyPoints, @NonNull TextView tvNickname, @NonNull TextView tvOrder,
      @NonNull TextView tvRoleTag, @NonNull TextView tvSettings, @NonNull TextView tvStaffService,
      @NonNull TextView tvStudyReport, @NonNull TextView tvTextbookHomework) {
    this.rootView = rootView;
    this.checkInLayout = checkInLayout;
    this.ivAvatar = ivAvatar;
    this.ivUnreadMessage = ivUnreadMessage;
    this.joinClass = joinClass;
    this.myPointsLayout = myPointsLayout;
    this.profile = profile;
    this.profileLayout = profileLayout;
    this.refreshLayout = refreshLayout;
    this.studentFeatureLayout = studentFeatureLayout;
    this.systemMessage = systemMessage;
    this.teacherFeatureLayout = teacherFeatureLayout;
    this.tvChallenge = tvChallenge;
    this.tvCheckIn = tvCheckIn;
    this.tvChecked = tvChecked;
    this.tvCreateClassGroup = tvCreateClassGroup;
    this.tvCustomService = tvCustomService;
    this.tvExchange = tvExchange;
    this.tvFeedback = tvFeedback;
    this.tvHomework = tvHomework;
    this.tvHomeworkRecords = tvHomeworkRecords;
    this.tvHonor = tvHonor;
    this.tvIAmTeacher = tvIAmTeacher;
    this.tvMakeExam = tvMakeExam;
    this.tvMyClass = tvMyClass;
    this.tvMyPoints = tvMyPoints;
    this.tvNickname = tvNickname;
    this.tvOrder = tvOrder;
    this.tvRoleTag = tvRoleTag;
    this.tvSettings = tvSettings;
    this.tvStaffService = tvStaffService;
    this.tvStudyReport = tvStudyReport;
    this.tvTextbookHomework = tvTextbookHomework;
  }

  /**
   * The covariant return lets callers use SmartRefreshLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater drops the root's layout_ attributes and the view stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, and attachment is then decided by
   * attachToParent. When attachToParent is true, parent must be non-null because addView is called
   * on it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that container, even
    // though it does not attach the view.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a lookup failure throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the listed ids. Lookups run in the order below, and
   * the first id not found ends the search, so only that one id is reported even when several
   * views are missing.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id in `id`.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still names the failed
      // one. For example, if ivAvatar is absent, control leaves the block with id = R.id.ivAvatar,
      // and the lookups from ivUnreadMessage onward never run.
      id = R.id.checkInLayout;
      // findChildViewById searches rootView's descendants and returns null when none has this id.
      // A view of another class under the same id fails at this assignment with ClassCastException
      // rather than taking the break.
      FrameLayout checkInLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkInLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivUnreadMessage;
      ImageView ivUnreadMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadMessage == null) {
        break missingId;
      }

      id = R.id.joinClass;
      LinearLayout joinClass = ViewBindings.findChildViewById(rootView, id);
      if (joinClass == null) {
        break missingId;
      }

      id = R.id.myPointsLayout;
      LinearLayout myPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPointsLayout == null) {
        break missingId;
      }

      id = R.id.profile;
      TextView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      // The root is the refresh layout, so there is no lookup, no null check and no change to id
      // here. If rootView is not a SmartRefreshLayout, this cast throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.studentFeatureLayout;
      LinearLayout studentFeatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentFeatureLayout == null) {
        break missingId;
      }

      id = R.id.systemMessage;
      FrameLayout systemMessage = ViewBindings.findChildViewById(rootView, id);
      if (systemMessage == null) {
        break missingId;
      }

      id = R.id.teacherFeatureLayout;
      LinearLayout teacherFeatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (teacherFeatureLayout == null) {
        break missingId;
      }

      id = R.id.tvChallenge;
      TextView tvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tvCheckIn;
      TextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tvChecked;
      TextView tvChecked = ViewBindings.findChildViewById(rootView, id);
      if (tvChecked == null) {
        break missingId;
      }

      id = R.id.tvCreateClassGroup;
      TextView tvCreateClassGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateClassGroup == null) {
        break missingId;
      }

      id = R.id.tvCustomService;
      TextView tvCustomService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomService == null) {
        break missingId;
      }

      id = R.id.tvExchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvHomework;
      TextView tvHomework = ViewBindings.findChildViewById(rootView, id);
      if (tvHomework == null) {
        break missingId;
      }

      id = R.id.tvHomeworkRecords;
      TextView tvHomeworkRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkRecords == null) {
        break missingId;
      }

      id = R.id.tvHonor;
      TextView tvHonor = ViewBindings.findChildViewById(rootView, id);
      if (tvHonor == null) {
        break missingId;
      }

      id = R.id.tvIAmTeacher;
      TextView tvIAmTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvIAmTeacher == null) {
        break missingId;
      }

      id = R.id.tvMakeExam;
      TextView tvMakeExam = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeExam == null) {
        break missingId;
      }

      id = R.id.tvMyClass;
      TextView tvMyClass = ViewBindings.findChildViewById(rootView, id);
      if (tvMyClass == null) {
        break missingId;
      }

      id = R.id.tvMyPoints;
      TextView tvMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPoints == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvRoleTag;
      TextView tvRoleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleTag == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tvStaffService;
      TextView tvStaffService = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffService == null) {
        break missingId;
      }

      id = R.id.tvStudyReport;
      TextView tvStudyReport = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyReport == null) {
        break missingId;
      }

      id = R.id.tvTextbookHomework;
      TextView tvTextbookHomework = ViewBindings.findChildViewById(rootView, id);
      if (tvTextbookHomework == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again for the
      // rootView argument, so rootView and refreshLayout are one object.
      return new FragmentMineBinding((SmartRefreshLayout) rootView, checkInLayout, ivAvatar,
          ivUnreadMessage, joinClass, myPointsLayout, profile, profileLayout, refreshLayout,
          studentFeatureLayout, systemMessage, teacherFeatureLayout, tvChallenge, tvCheckIn,
          tvChecked, tvCreateClassGroup, tvCustomService, tvExchange, tvFeedback, tvHomework,
          tvHomeworkRecords, tvHonor, tvIAmTeacher, tvMakeExam, tvMyClass, tvMyPoints, tvNickname,
          tvOrder, tvRoleTag, tvSettings, tvStaffService, tvStudyReport, tvTextbookHomework);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name so the message is readable, and it throws
    // Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means no binding with a null field can ever be
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
