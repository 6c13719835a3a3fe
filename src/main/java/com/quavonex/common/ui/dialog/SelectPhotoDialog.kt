/*
 * Offers a bottom sheet with camera, gallery and cancel actions, and hands the chosen action to
 * listeners the caller registers. Before forwarding, each action uses EasyPermissions to check
 * whether the needed permissions are already granted. If they are not, it shows an explanatory
 * AlertDialog whose positive button forwards the click instead. The dialog requests no permissions
 * itself and leaves that to the listeners. newInstance applies the bottom sheet style, and onStart
 * pins the window to the bottom at full width.
 */
package com.quavonex.common.ui.dialog

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.quavonex.common.R
import com.quavonex.common.databinding.DialogSelectPhotoBinding
import pub.devrel.easypermissions.EasyPermissions

class SelectPhotoDialog : DialogFragment() {
    private lateinit var binding: DialogSelectPhotoBinding

    /**
     * Kept only in fields, so the listeners must be set before the user taps and are not restored
     * if the fragment is recreated.
     */
    private var onCameraClickListener: View.OnClickListener? = null
    private var onGalleryClickListener: View.OnClickListener? = null

    fun setOnCameraClickListener(onCameraClickListener: View.OnClickListener?) {
        this.onCameraClickListener = onCameraClickListener
    }

    fun setOnGalleryClickListener(onGalleryClickListener: View.OnClickListener?) {
        this.onGalleryClickListener = onGalleryClickListener
    }




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing the container with attachToRoot false lets the root's layout params resolve
        // against the parent without adding the view to it.
        binding = DialogSelectPhotoBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onStart() {
        super.onStart()

        // Window attributes are set here because the dialog and its window exist once
        // super.onStart has run.
        setLayoutParams()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 and later check the media-images permission; older versions check external
        // storage write access instead.
        val ReadImagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        // Label matching the chosen permission, inserted into the explanation title.
        val read = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            "读取照片权限"
        }else{
            "存储权限"
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.camera.setOnClickListener { view ->
            if (!EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA,ReadImagePermission)) {
                AlertDialog.Builder(requireContext())
                    .setTitle("职学园需要摄像头和$read")
                    .setMessage("用于拍摄照片、选择手机中的照片上传。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("下一步"){dialog, i ->
                        onCameraClickListener?.onClick(view)
                        dismiss()
                    }
                    .show()
            } else {
                // Permissions are already granted, so the tapped view is forwarded and the sheet
                // closes.
                onCameraClickListener?.onClick(view)
                dismiss()
            }

        }
        binding.gallery.setOnClickListener { view ->
            if (!EasyPermissions.hasPermissions(requireContext(), ReadImagePermission)) {
                AlertDialog.Builder(requireContext())
                    .setTitle("职学园需要$read")
                    .setMessage("用于选择手机中的照片上传。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("下一步"){ _, _ ->
                        onGalleryClickListener?.onClick(view)
                        dismiss()
                    }
                    .show()
                dismiss()
            } else {
                onGalleryClickListener?.onClick(view)
                dismiss()
            }

        }
    }

    /**
     * Bottom gravity plus MATCH_PARENT width makes the dialog a full-width sheet; the null check
     * covers calls before the dialog is created.
     */
    private fun setLayoutParams() {
        if (dialog != null) {
            val window = dialog!!.window
            val lp = window!!.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {

        fun newInstance(): SelectPhotoDialog {
            val args = Bundle()
            val fragment = SelectPhotoDialog()
            fragment.arguments = args
            // setStyle only takes effect before the dialog is created, which is why it is applied
            // at construction.
            fragment.setStyle(STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
            return fragment
        }
    }
}
