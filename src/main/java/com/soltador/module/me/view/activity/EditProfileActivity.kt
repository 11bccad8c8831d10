/*
 * Edits the profile and saves it through UserViewModel.updateUserInfo. onCreate fills the form
 * from the cached App user info, then fetchUserInfo refreshes both the cache and the form. An
 * image picked in onActivityResult goes to UploadViewModel.uploadImg, and the returned url becomes
 * headImg. Introduction text arrives on the EventBus key UPDATE_INTRODUCTION after
 * ModifyIntroductionActivity is opened with the current text, and the birthday comes from
 * BirthdayPickerDialog. save sends all fields in one UserInfo and finishes the screen once the
 * update succeeds.
 */
package com.soltador.module.me.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.dialog.LoadingDialog
import app.support.ViewModelFactories
import app.util.FileUtils
import app.util.ImageUtils
import app.util.PictureSelectorHelper
import app.util.ToastUtils
import app.viewmodel.UploadViewModel
import app.viewmodel.UserViewModel
import bus.EventBus
import com.luck.picture.lib.PictureSelector
import com.soltador.lib.common.R.mipmap
import com.soltador.lib.common.app.App
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.UserInfo
import com.soltador.module.me.R
import dialog.BirthdayPickerDialog
import factory.UserDataViewModelFactory
import kotlinx.android.synthetic.main.activity_edit_profile.*

/**
 * 编辑个人资料: avatar (picked, uploaded, then saved with the rest), nickname, birthday and
 * introduction. Reached from the Me header and Settings "user info".
 */
class EditProfileActivity : BaseActivity(), View.OnClickListener {

    private lateinit var userViewModel: UserViewModel
    private lateinit var uploadViewModel: UploadViewModel
    private lateinit var loadingDialog: LoadingDialog

    // The avatar url to save; set from the user info and replaced by an upload.
    private var headImg: String? = null

    companion object {
        fun start(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, EditProfileActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog(this)
        userViewModel = ViewModelProvider(this, UserDataViewModelFactory(this))[UserViewModel::class.java]
        uploadViewModel = ViewModelProvider(this, ViewModelFactories.provideUploadViewModelFactory(this))[UploadViewModel::class.java]
        mIvBack.setOnClickListener(this)
        mCivAvatar.setOnClickListener(this)
        mTvBirthday.setOnClickListener(this)
        mTvIntroduction.setOnClickListener(this)
        mTvSave.setOnClickListener(this)
        observe()
        // The cached profile shows at once; nothing is bound when the cache is null.
        bindUserInfo(App.getInstance().userInfo)
        userViewModel.fetchUserInfo()
    }

    private fun observe() {
        userViewModel.userInfo.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    // The fresh data also replaces the app-wide cache, so
                    // App.getInstance().userInfo matches what the form shows.
                    App.getInstance().setUserInfo(it.value.data)
                    // Rebinding also resets headImg to the server's avatar, which replaces an
                    // uploaded url if the upload finished first.
                    bindUserInfo(it.value.data)
                }
                is HttpResult.Error -> ToastUtils.showToast(it.message)
                else -> {}
            }
        }
        userViewModel.updateResult.observe(this) {
            loadingDialog.dismiss()
            when (it) {
                is HttpResult.Success -> {
                    ToastUtils.showToast("保存成功")
                    // The screen finishes only on success, so after an error the form stays filled
                    // for another try.
                    finish()
                }
                is HttpResult.Error -> ToastUtils.showToast(it.message)
                else -> {}
            }
        }
        uploadViewModel.uploadImgResult.observe(this) {
            loadingDialog.dismiss()
            when (it) {
                is HttpResult.Success -> {
                    // The uploaded url is only stored here; the server profile changes when save
                    // sends it as headImg.
                    headImg = it.value.data?.url
                    ImageUtils.getLazyInstance().loadUrlWithError(this, mCivAvatar, headImg, mipmap.ic_avatar_place_holder)
                }
                is HttpResult.Error -> ToastUtils.showToast(it.message)
                else -> {}
            }
        }
        EventBus.with("UPDATE_INTRODUCTION", javaClass.simpleName).observe(this) {
            // A payload that is not a String gives null, which leaves the field empty.
            mTvIntroduction.text = it as? String
        }
    }

    private fun bindUserInfo(info: UserInfo?) {
        if (info == null) return
        // The current avatar is kept, so a save without a new upload sends the same url back.
        headImg = info.headImg
        ImageUtils.getLazyInstance().loadUrlWithError(this, mCivAvatar, info.headImg, mipmap.ic_avatar_place_holder)
        mEtNickName.setText(info.name)
        mTvBirthday.text = info.birthday
        mTvIntroduction.text = info.introduction
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> finish()
            R.id.mCivAvatar -> PictureSelectorHelper.INSTANCE.openImagePicker(this, true, false, true, true, 1)
            R.id.mTvBirthday -> BirthdayPickerDialog(this).apply {
                setOnDateSelectListener { this@EditProfileActivity.mTvBirthday.text = it }
            }.show()
            // The current text goes to the editor; the edited text comes back through the
            // UPDATE_INTRODUCTION observer.
            R.id.mTvIntroduction -> ModifyIntroductionActivity.LAUNCHER.start(this, mTvIntroduction.text.toString())
            R.id.mTvSave -> save()
        }
    }

    private fun save() {
        val name = mEtNickName.text.toString().trim()
        // A nickname of only spaces trims to empty and is rejected.
        if (name.isEmpty()) {
            ToastUtils.showToast("请输入昵称")
            return
        }
        val body = UserInfo()
        body.name = name
        body.headImg = headImg
        // Empty text becomes null, so an unset birthday is sent as null rather than as an empty
        // string.
        body.birthday = mTvBirthday.text.toString().ifEmpty { null }
        body.introduction = mTvIntroduction.text.toString().ifEmpty { null }
        loadingDialog.show()
        userViewModel.updateUserInfo(body)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188 is the request code PictureSelectorHelper opens the gallery with.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            val media = PictureSelector.obtainMultipleResult(data)
            // A cancelled or empty pick does nothing, and only the first picked item is uploaded.
            if (media.isNullOrEmpty()) return
            loadingDialog.show()
            uploadViewModel.uploadImg(FileUtils.INSTANCE.getMediaFile(media[0]))
        }
    }
}
