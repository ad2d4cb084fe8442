/*
 * Lets the user pick images from the camera or the album, up to maxNum of them, and shows them in
 * a four-column grid. The host reports changes through Callback. Image URLs come from the
 * arguments or the saved state and pass through viewModel.addImages. Observers on the view model's
 * LiveData then update the adapter and the callback. Tapping an empty cell opens
 * SelectPhotoDialog, which starts a permission request. The grant opens MultiImageSelector, and
 * its result comes back to onActivityResult as further addImages calls. Call setCallback early,
 * because emissions made while callback is null reach no host.
 */
package com.galtabex.vip.uploadimage.ui

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galtabex.fullimageview.FullImageActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.orElse
import com.galtabex.vip.mall.ui.SelectPhotoDialog
import com.galtabex.vip.permission.PermissionDialog
import com.galtabex.vip.putquestion.ui.UploadImageAdapter
import com.galtabex.vip.uploadimage.status.ImageItem
import com.galtabex.vip.uploadimage.vm.UploadImageViewModel
import com.galtabex.vip.util.ToastUtil
import com.galtabex.vip.wrapper.KcPermissionRequestFragment
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.upload_image_fragment.*
import me.nereo.multi_image_selector.MultiImageSelector
import me.nereo.multi_image_selector.MultiImageSelectorActivity

class UploadImageFragment : Fragment(), KcPermissionRequestFragment.Callback {


    /**
     * Scoped to this fragment and set in onCreate; the lazy adapter and every observer read it, so
     * neither may run before onCreate.
     */
    private lateinit var viewModel: UploadImageViewModel

    /**
     * Read in onCreate and passed both to the adapter and to the selector's count limit.
     */
    private var maxNum: Int = 0

    private var callback: Callback? = null

    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    companion object {
        // Matched in onActivityResult so that only results from MultiImageSelector are handled.
        private const val REQUEST_CODE_IMAGE = 1//上传图片的请求码
        private const val KEY_MAX_NUMBER = "KEY_MAX_NUMBER"
        private const val KEY_IMAGE_URLS = "KEY_IMAGE_URLS"


        val TAG = this.javaClass.simpleName

        // With no arguments, newInstance() stores a maximum of 3 and an empty URL list.
        fun newInstance(maxNumber: Int = 3, imageUrls: ArrayList<String> = ArrayList()) =
                UploadImageFragment().apply {
                    arguments = Bundle().apply {
                        putInt(KEY_MAX_NUMBER, maxNumber)
                        putStringArrayList(KEY_IMAGE_URLS, imageUrls)
                    }
                }
    }

    /**
     * Lazy, so it is built on first use in onViewCreated, after onCreate has set maxNum; context!!
     * throws if it is touched while detached.
     */
    private val adapter: UploadImageAdapter by lazy {
        UploadImageAdapter(context!!, object : UploadImageAdapter.OnItemClickListener {
            override fun onItemClick(item: ImageItem?, position: Int) {
                // An item with a non-empty path opens the full-screen viewer; a null item or an
                // empty path opens the photo source dialog.
                if (item != null && item.path.isNotEmpty()) {
                    FullImageActivity.launch(context!!, viewModel.imageUrls, position)
                } else {
                    val selectDialog = SelectPhotoDialog(context!!, object : SelectPhotoDialog.Listener {
                        override fun onCameraClick() {
                            // CAMERA is listed first because onPermissionGranted checks only
                            // permissions[0] to choose the camera picker.
                            KcPermissionRequestFragment.requestPermissions(childFragmentManager, false, Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }

                        override fun onAlbumClick() {
                            // A storage-only request makes permissions[0] WRITE_EXTERNAL_STORAGE,
                            // which selects the album picker.
                            KcPermissionRequestFragment.requestPermissions(childFragmentManager, false, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }

                        override fun onCancelClick() {

                        }
                    })
                    selectDialog.show()
                }
            }

            override fun onDeleteClick(item: ImageItem?, position: Int) {
                // Works on a copy, so the LiveData receives a new list instance rather than the
                // mutated old one.
                val images = (viewModel.imageItemsLiveData.value ?: emptyList()).toMutableList().also {
                    it.remove(item)
                }
                // Setting value re-runs the imageItems observer, which refreshes the adapter and
                // also calls onCompressComplete.
                viewModel.imageItemsLiveData.value = images
                viewModel.compressedImagesLiveData.value =
                        (viewModel.compressedImagesLiveData.value ?: emptyList()).toMutableList().also {
                            it.remove(item)
                        }
                // 删除图片之前已上传的图片url
                viewModel.imageUrls.remove(item?.path)

                callback?.onCompressComplete(images)
            }

        }, maxNum)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(UploadImageViewModel::class.java)
        // If arguments is null, maxNum becomes 1; newInstance always stores a value, 3 by default.
        maxNum = arguments?.getInt(KEY_MAX_NUMBER).orElse(1)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.upload_image_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        upload_recyclerView.layoutManager = GridLayoutManager(context, 4)
        upload_recyclerView.adapter = adapter

        // Saved state takes priority, so images added after creation survive recreation; the list
        // is written in onSaveInstanceState.
        val imageUrls = if (savedInstanceState != null) {
            savedInstanceState.getStringArrayList(KEY_IMAGE_URLS)
        } else {
            arguments?.getStringArrayList(KEY_IMAGE_URLS) ?: emptyList<String>()
        }


        // Uses the fragment as lifecycle owner; each new item list goes to the adapter and to the
        // host.
        viewModel.imageItemsLiveData.observe(this, Observer {
            val list = it.orEmpty().toMutableList()
            adapter.setData(list)
            callback?.onCompressComplete(list)
        })

        viewModel.uploadStatusLiveData.observe(this, Observer {
            // A null status counts as failure, so onUploadFail is called.
            if (it.orElse(false)) {
                callback?.onUploadSuccess((viewModel.imageItemsLiveData.value
                        ?: emptyList()).toMutableList())
            } else {
                callback?.onUploadFail()
            }
        })

        viewModel.compressedImagesLiveData.observe(this, Observer {
            callback?.onSelectImages(it.orEmpty().toMutableList())
        })

        // Wraps the URLs in a new ArrayList before handing them to the view model.
        viewModel.addImages(ArrayList(imageUrls))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and a null intent are ignored.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            val selectImages = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT)
            viewModel.addImages(selectImages)
        }
    }


    /**
     * Starts the upload; the outcome arrives through uploadStatusLiveData as onUploadSuccess or
     * onUploadFail.
     */
    fun uploadImage() {
        viewModel.upload()
    }

    /**
     * Returns an empty list when the LiveData has no value yet.
     */
    fun getSelectedImageItems(): List<ImageItem> {
        return viewModel.imageItemsLiveData.value.orEmpty()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun hasImageUploadCompleted(): Boolean {
        return viewModel.hasUploadCompleted()
    }

    fun hasImageUploadFail(): Boolean {
        return viewModel.hasUploadFail()
    }

    interface Callback {

        fun onCompressComplete(images: MutableList<ImageItem>)

        fun onSelectImages(images: MutableList<ImageItem>)

        fun onUploadSuccess(images: MutableList<ImageItem>)

        fun onUploadFail()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //横竖屏切换时保存上传的图片
        super.onSaveInstanceState(outState)
        // Stores the current imageUrls under the same key that onViewCreated reads back.
        outState.putStringArrayList(KEY_IMAGE_URLS, viewModel.imageUrls)
    }

    /**
     * 运行时权限处理
     */
    override fun onPermissionGranted(permissions: Array<out String>) {
        // Only the first permission decides the action: camera mode for CAMERA, album multi-select
        // for storage.
        if (permissions.isNotEmpty()) {
            when {
                permissions[0] == Manifest.permission.CAMERA -> { //拍摄照片
                    // Camera mode; count caps the selection at maxNum and origin passes the URLs
                    // already held.
                    MultiImageSelector.create()
                            .showCamera(true)
                            .origin(viewModel.imageUrls)
                            .count(maxNum)
                            .start(this, REQUEST_CODE_IMAGE)
                }
                permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE -> {//相册选取
                    MultiImageSelector.create()
                            .multi() // 多选模式
                            .origin(viewModel.imageUrls)
                            .count(maxNum)
                            .showCamera(false) // 是否显示摄像头
                            .start(this, REQUEST_CODE_IMAGE) // 发起选择
                }
            }
        }
    }

    override fun onPermissionDenied(permission: String, manually: Boolean) {
        // When manually is true, only a warning toast is shown and no dialog opens.
        if (manually) {
            when (permission) {
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    ToastUtil.showWarningToastText("请开启权限才能选择文件")
                }
                Manifest.permission.CAMERA -> {
                    ToastUtil.showWarningToastText("请开启相机和文件存储权限才能拍照")
                }
            }
            return
        }
        when (permission) {
            // Otherwise an explanation dialog is shown; its positive button requests the same
            // permission again with the flag set to true. fragmentManager!! throws if the fragment
            // is detached.
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> PermissionDialog.show(fragmentManager!!, "需要使用文件权限", getString(R.string.permission_file),
                    R.drawable.ic_toast_storage_jurisdiction, object : PermissionDialog.Callback {
                override fun onPositiveViewClick() {
                    KcPermissionRequestFragment.requestPermissions(childFragmentManager, true, permission)
                }

                override fun onCancelViewClick() {
                }
            })

            Manifest.permission.CAMERA -> PermissionDialog.show(fragmentManager!!, "需要使用相机权限", getString(R.string.permission_camera),
                    R.drawable.ic_toast_camera_jurisdiction, object : PermissionDialog.Callback {
                override fun onPositiveViewClick() {
                    KcPermissionRequestFragment.requestPermissions(childFragmentManager, true, permission)
                }

                override fun onCancelViewClick() {
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set to null after dispose so the disposed container is not used again.
        compositeDisposable?.dispose()
        compositeDisposable = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
