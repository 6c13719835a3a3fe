/*
 * Wraps the item_my_feedback row: a LinearLayout root with three TextViews, a RecyclerView and two
 * RelativeLayouts, exposed as public final fields. Both inflate overloads end in bind, which can
 * also be called on a row that is already inflated. bind looks each child up by ID in a fixed
 * sequence and throws a NullPointerException naming the first one absent. The root is exposed
 * twice, through getRoot and as lineMaterial, and both refer to the same object.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

/**
 * 我的反馈Item
 */
public final class ItemMyFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set from the root cast in bind, not from a child lookup, so it is the same LinearLayout that
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout lineMaterial;

    @NonNull
    public final TextView myFeedbackData;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout relaQuestionDetails;

    @NonNull
    public final RelativeLayout smallGreenMaterial;

    @NonNull
    public final TextView textContentPress;

    @NonNull
    public final TextView txtQuestionDetails;

    private ItemMyFeedbackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lineMaterial,
                                  @NonNull TextView myFeedbackData, @NonNull RecyclerView recyclerView,
                                  @NonNull RelativeLayout relaQuestionDetails,
                                  @NonNull RelativeLayout smallGreenMaterial,
                                  @NonNull TextView textContentPress, @NonNull TextView txtQuestionDetails) {
        this.rootView = rootView;
        this.lineMaterial = lineMaterial;
        this.myFeedbackData = myFeedbackData;
        this.recyclerView = recyclerView;
        this.relaQuestionDetails = relaQuestionDetails;
        this.smallGreenMaterial = smallGreenMaterial;
        this.textContentPress = textContentPress;
        this.txtQuestionDetails = txtQuestionDetails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyFeedbackBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Handing parent to the inflater with attach false still builds layout params from the
        // parent while returning the row itself; with attachToParent true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.item_my_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyFeedbackBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout; any other root type fails here with a
        // ClassCastException before any child is searched.
        LinearLayout lineMaterial = (LinearLayout) rootView;

        // id is reassigned before each lookup so that a break out of the labelled block leaves it
        // holding the ID that failed; only the return inside the block skips the throw below.
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first miss, so if both recyclerView and
            // txt_question_details are absent, the message names only recyclerView.
            id = R.id.my_feedback_data;
            TextView myFeedbackData = ViewBindings.findChildViewById(rootView, id);
            if (myFeedbackData == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rela_question_details;
            RelativeLayout relaQuestionDetails = ViewBindings.findChildViewById(rootView, id);
            if (relaQuestionDetails == null) {
                break missingId;
            }

            id = R.id.small_green_material;
            RelativeLayout smallGreenMaterial = ViewBindings.findChildViewById(rootView, id);
            if (smallGreenMaterial == null) {
                break missingId;
            }

            id = R.id.text_content_press;
            TextView textContentPress = ViewBindings.findChildViewById(rootView, id);
            if (textContentPress == null) {
                break missingId;
            }

            id = R.id.txt_question_details;
            TextView txtQuestionDetails = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestionDetails == null) {
                break missingId;
            }

            return new ItemMyFeedbackBinding((LinearLayout) rootView, lineMaterial, myFeedbackData,
                    recyclerView, relaQuestionDetails, smallGreenMaterial, textContentPress,
                    txtQuestionDetails);
        }
        // getResourceName gives the full package:type/entry name, so the message ends in id/ and
        // the view's ID name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
