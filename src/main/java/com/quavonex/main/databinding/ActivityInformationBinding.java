/*
 * Inflates the activity_information layout and binds twenty-two child views into final fields next
 * to the LinearLayout root. They are a FrameLayout, nine LinearLayouts, three EditTexts, a
 * ShapeableImageView, a TitleBar and seven TextViews. inflate builds the tree and passes it to
 * bind, and bind can also be used alone on an existing tree. bind looks the views up in a fixed
 * order and either returns a complete instance or throws for the first view it cannot find.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavonex.common.view.TitleBar;
import com.quavonex.main.R;

/**
 * Instances come only from bind, so every public field is non-null and belongs to the tree under
 * rootView.
 */
public final class ActivityInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, narrowing the View type that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final LinearLayout birthDayLayout;

  @NonNull
  public final LinearLayout classLayout;

  @NonNull
  public final EditText etMajor;

  @NonNull
  public final EditText etSchool;

  @NonNull
  public final EditText etStudentNumber;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final LinearLayout gradeLayout;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearLayout jobLayout;

  @NonNull
  public final LinearLayout majorLayout;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final LinearLayout schoolLayout;

  @NonNull
  public final LinearLayout studentNumberLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBirthDay;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSchool;

  /**
   * Private and unchecked: it only copies references, relying on bind to have rejected any missing
   * view beforehand.
   */
  private ActivityInformationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarLayout, @NonNull LinearLayout birthDayLayout,
      @NonNull LinearLayout classLayout, @NonNull EditText etMajor, @NonNull EditText etSchool,
      @NonNull EditText etStudentNumber, @NonNull LinearLayout genderLayout,
      @NonNull LinearLayout gradeLayout, @NonNull ShapeableImageView ivAvatar,
      @NonNull LinearLayout jobLayout, @NonNull LinearLayout majorLayout,
      @NonNull LinearLayout nicknameLayout, @NonNull LinearLayout schoolLayout,
      @NonNull LinearLayout studentNumberLayout, @NonNull TitleBar titleBar,
      @NonNull TextView tvBirthDay, @NonNull TextView tvClass, @NonNull TextView tvGender,
      @NonNull TextView tvGrade, @NonNull TextView tvJob, @NonNull TextView tvNickname,
      @NonNull TextView tvSchool) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.birthDayLayout = birthDayLayout;
    this.classLayout = classLayout;
    this.etMajor = etMajor;
    this.etSchool = etSchool;
    this.etStudentNumber = etStudentNumber;
    this.genderLayout = genderLayout;
    this.gradeLayout = gradeLayout;
    this.ivAvatar = ivAvatar;
    this.jobLayout = jobLayout;
    this.majorLayout = majorLayout;
    this.nicknameLayout = nicknameLayout;
    this.schoolLayout = schoolLayout;
    this.studentNumberLayout = studentNumberLayout;
    this.titleBar = titleBar;
    this.tvBirthDay = tvBirthDay;
    this.tvClass = tvClass;
    this.tvGender = tvGender;
    this.tvGrade = tvGrade;
    this.tvJob = tvJob;
    this.tvNickname = tvNickname;
    this.tvSchool = tvSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which keeps parent only as a source of
    // layout parameters; attaching, if asked, happens in the next step.
    View root = inflater.inflate(R.layout.activity_information, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Lookups run in field order and stop at the first null. For example, if the layout has no
    // etSchool, the four lookups from avatarLayout to etMajor succeed and the fifth breaks out
    // with id set to R.id.etSchool. The remaining seventeen views are not searched.
    missingId: {
      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.birthDayLayout;
      LinearLayout birthDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDayLayout == null) {
        break missingId;
      }

      id = R.id.classLayout;
      LinearLayout classLayout = ViewBindings.findChildViewById(rootView, id);
      if (classLayout == null) {
        break missingId;
      }

      id = R.id.etMajor;
      EditText etMajor = ViewBindings.findChildViewById(rootView, id);
      if (etMajor == null) {
        break missingId;
      }

      id = R.id.etSchool;
      EditText etSchool = ViewBindings.findChildViewById(rootView, id);
      if (etSchool == null) {
        break missingId;
      }

      id = R.id.etStudentNumber;
      EditText etStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (etStudentNumber == null) {
        break missingId;
      }

      id = R.id.genderLayout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gradeLayout;
      LinearLayout gradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The result is cast to ShapeableImageView, so a plain ImageView under this ID would throw
      // ClassCastException instead of being reported as missing.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.jobLayout;
      LinearLayout jobLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobLayout == null) {
        break missingId;
      }

      id = R.id.majorLayout;
      LinearLayout majorLayout = ViewBindings.findChildViewById(rootView, id);
      if (majorLayout == null) {
        break missingId;
      }

      id = R.id.nicknameLayout;
      LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.schoolLayout;
      LinearLayout schoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolLayout == null) {
        break missingId;
      }

      id = R.id.studentNumberLayout;
      LinearLayout studentNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentNumberLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBirthDay;
      TextView tvBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDay == null) {
        break missingId;
      }

      id = R.id.tvClass;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvJob;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSchool;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the cast requires the layout root to be
      // a LinearLayout, otherwise ClassCastException is thrown.
      return new ActivityInformationBinding((LinearLayout) rootView, avatarLayout, birthDayLayout,
          classLayout, etMajor, etSchool, etStudentNumber, genderLayout, gradeLayout, ivAvatar,
          jobLayout, majorLayout, nicknameLayout, schoolLayout, studentNumberLayout, titleBar,
          tvBirthDay, tvClass, tvGender, tvGrade, tvJob, tvNickname, tvSchool);
    }
    // Converts the numeric id into its resource name, so the message identifies the absent view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no instance with a null field ever leaves bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
