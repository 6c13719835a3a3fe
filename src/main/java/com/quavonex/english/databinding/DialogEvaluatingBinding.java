/*
 * Wraps the dialog_evaluating layout so callers get typed references to its loading image and tip
 * text. A binding comes either from inflate, which creates the view tree and passes it to bind, or
 * from bind alone on a tree that already exists. bind checks each required child and throws if one
 * is absent, so a returned object never holds a null field.
 */
package com.quavonex.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.english.R;

public final class DialogEvaluatingBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final LinearLayout dialogLoadingView;

   @NonNull
   public final ImageView ivLoading;

   @NonNull
   public final TextView tipTextView;

   private DialogEvaluatingBinding(@NonNull LinearLayout rootView,
       @NonNull LinearLayout dialogLoadingView, @NonNull ImageView ivLoading,
       @NonNull TextView tipTextView) {
     this.rootView = rootView;
     this.dialogLoadingView = dialogLoadingView;
     this.ivLoading = ivLoading;
     this.tipTextView = tipTextView;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static DialogEvaluatingBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogEvaluatingBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is passed only so it can supply layout params, and the inflater never attaches;
     // attaching happens below on request, so a null parent with attachToParent true fails at
     // addView.
     View root = inflater.inflate(R.layout.dialog_evaluating, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static DialogEvaluatingBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // The root doubles as dialogLoadingView, so this field and getRoot return the same object,
       // and a root that is not a LinearLayout fails here with ClassCastException.
       LinearLayout dialogLoadingView = (LinearLayout) rootView;

       id = R.id.ivLoading;
       ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
       if (ivLoading == null) {
         break missingId;
       }

       id = R.id.tipTextView;
       TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
       if (tipTextView == null) {
         break missingId;
       }

       return new DialogEvaluatingBinding((LinearLayout) rootView, dialogLoadingView, ivLoading,
           tipTextView);
     }
     // id still holds the lookup that broke out, e.g. R.id.tipTextView when only that child is
     // absent, and getResourceName turns it into a readable name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
