package com.lorveto.truthorlie.detector.ui.alleijoy.fakecall

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.databinding.FragmentFakeCallBinding
import com.lorveto.truthorlie.detector.util.Constant
import com.lorveto.truthorlie.detector.util.ImageConverter
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.navigateUp
import com.lorveto.truthorlie.detector.util.setDrawableEnd
import com.lorveto.truthorlie.detector.util.setOnSafeClick
import com.lorveto.truthorlie.detector.util.showToast
import java.io.ByteArrayOutputStream

/**
 * ITEM_* values must stay contiguous from 1 to 4, because the start button turns itemSelected into
 * a list index with itemSelected - 1.
 */
class FakeCallFragment : Fragment() {
    companion object {
        const val BACKGROUND_RESOURCE = R.drawable.bg_select_item_fake_call
        /**
         * Zero passed to setBackgroundResource removes the background, which un-highlights an
         * item. The same zero is the "no drawable" value sent for the custom item.
         */
        const val BACKGROUND_DEFAULT = 0
        const val ITEM_CUSTOM = 1
        const val ITEM_POLICE = 2
        const val ITEM_FAKE_MAN = 3
        const val ITEM_FAKE_WOMAN = 4
    }

    private lateinit var binding: FragmentFakeCallBinding
    private var isSelectedImage: Boolean = false
    private var bmp: Bitmap? = null
    /**
     * Starts as the custom item, so starting without picking anything sends 0 as the image under
     * "img_call".
     */
    private var itemSelected: Int = ITEM_CUSTOM
    /**
     * Activity-result launchers must be registered while the fragment is being created, so both
     * are field initializers rather than set up in a click handler.
     */
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri == null) return@registerForActivityResult
            val bitmap: Bitmap =
                MediaStore.Images.Media.getBitmap(requireContext().contentResolver, uri)
            // bmp keeps the cropped copy. That copy is what gets sent on start and what onResume
            // redraws; the view here shows the rounded uncropped bitmap.
            bmp = ImageConverter.cropImage(bitmap)
            binding.imgPersonCall.setImageBitmap(
                ImageConverter.getCircleBitmap(bitmap)
            )
            isSelectedImage = true
        }

    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                pickImage()
            } else {
                showToast("Permission denied")
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFakeCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    private fun initListener() {
        binding.imgBack.setOnSafeClick(onSafeClickListener = {
            PlaySound.soundClick(requireContext())
            onBack()
        })

        // Tied to viewLifecycleOwner so the callback goes away with the view. System back runs the
        // same onBack as the toolbar arrow.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            }
        )

        binding.itemCustom.setOnSafeClick {
            setUpSelectItem(ITEM_CUSTOM)
        }

        binding.itemFakePolice.setOnSafeClick {
            setUpSelectItem(ITEM_POLICE)
        }

        binding.itemBoyFriend.setOnSafeClick {
            setUpSelectItem(ITEM_FAKE_MAN)
        }

        binding.itemGirlFriend.setOnSafeClick {
            setUpSelectItem(ITEM_FAKE_WOMAN)
        }

        binding.imgPersonCall.setOnSafeClick {
            // Android 13 and later read images through READ_MEDIA_IMAGES; older versions need
            // READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                checkPermissionAndPickImageMediaImage()
            else
                checkPermissionAndPickImageReadExternal()
        }

        binding.btnStart.setOnSafeClick(onSafeClickListener = {
            PlaySound.soundClick(requireContext())
            if (isValidateNamePhone())
                findNavController().navigate(
                    R.id.action_fakeCallFragment_to_brokenFragment, bundleOf(
                        Constant.TAB_COUNT to Constant.EIJOY_TAB_CALL,
                        Constant.NAME_CALL to binding.edtName.text.toString(),
                        Constant.PHONE_CALL to binding.edtPhoneNumber.text.toString(),
                        Constant.IS_SELECT_IMAGE to isSelectedImage
                    ).apply {
                        // "img_call" holds PNG bytes when a custom picture was chosen and a
                        // drawable id otherwise, so the receiver must read "is_select_image" to
                        // know its type. If bmp is null here, no "img_call" entry is added.
                        if (isSelectedImage) {
                            val stream = ByteArrayOutputStream()
                            bmp?.let {
                                // PNG is lossless, so the quality value of 100 has no effect.
                                it.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                putByteArray(Constant.IMG_CALL, stream.toByteArray())
                            }
                        } else {
                            // Index is itemSelected - 1. For example, ITEM_FAKE_MAN = 3 gives
                            // index 2, which is ic_fake_man_profile. The list order must follow
                            // the ITEM_* values.
                            putInt(
                                Constant.IMG_CALL,
                                listOf(
                                    BACKGROUND_DEFAULT,
                                    R.drawable.ic_fake_police_profile,
                                    R.drawable.ic_fake_man_profile,
                                    R.drawable.ic_fake_woman_profile
                                )[itemSelected - 1]
                            )
                        }
                    }
                )
        })

        // On the first edit the text is kept only if the clipboard holds a phone number, then the watcher is dropped
        binding.edtPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isValidateCopy()) {
                    // Removing the listener before setText stops setText from calling
                    // afterTextChanged again. Both branches remove it, so only the first change is
                    // ever checked.
                    binding.edtPhoneNumber.removeTextChangedListener(this)
                    binding.edtPhoneNumber.setText(s.toString())
                } else {
                    binding.edtPhoneNumber.removeTextChangedListener(this)
                    binding.edtPhoneNumber.setText("")
                }
            }
        })
    }

    private fun getTextClipboard(): CharSequence? {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        return clipboard?.primaryClip?.getItemAt(0)?.text
    }

    private fun isValidateCopy(): Boolean {
        val text = getTextClipboard()
        Log.d("dddd", "isValidateCopy: ${text}")
        if (text.isNullOrBlank()) return false

        return if (text.startsWith("+")) {
            // matches needs the whole string to fit. "+84123" passes, while "+123456789012" has
            // twelve digits and fails.
            text.matches("^\\+\\d{1,11}".toRegex())
        } else {
            // Any run of digits passes, whatever its length. "0987" passes and "09-87" fails.
            text.matches("\\d+".toRegex())
        }
    }

    private fun isValidateNamePhone(): Boolean {
        // Branches are tried in order, so a missing name is reported before a missing phone and
        // only one toast shows.
        when (true) {
            binding.edtName.text.isNullOrBlank() -> {
                showToast(getString(R.string.must_enter_name))
                return false
            }

            binding.edtPhoneNumber.text.isNullOrBlank() -> {
                showToast(getString(R.string.must_enter_phone))
                return false
            }
            else -> {
                return true
            }
        }
    }

    private fun onBack() {
        navigateUp()
    }

    /**
     * Every branch clears the phone field. If the one-shot watcher is still attached, that
     * setText("") fires it and removes it.
     */
    private fun setUpSelectItem(type: Int) {
        itemSelected = type
        // Choosing any item drops a picked picture, so start sends the item's drawable id instead
        // of stale bytes. bmp is nulled in each branch for the same reason, which keeps onResume
        // from redrawing the old picture.
        isSelectedImage = false
        when (type) {
            ITEM_POLICE -> {
                binding.itemFakePolice.setBackgroundResource(BACKGROUND_RESOURCE)
                binding.itemCustom.setBackgroundResource(BACKGROUND_DEFAULT)
                binding.itemBoyFriend.setBackgroundResource(BACKGROUND_DEFAULT)
                binding.itemGirlFriend.setBackgroundResource(BACKGROUND_DEFAULT)
                binding.imgPersonCall.setImageResource(R.drawable.ic_fake_police_profile)
                binding.edtName.setDrawableEnd(requireContext(), 0)
                // Preset items fix the name, so the field is locked. Only the custom branch turns
                // it back on.
                binding.edtName.isEnabled = false
                binding.edtName.setText(getString(R.string.text_police))
                binding.edtPhoneNumber.setText("")
                bmp = null
            }

            ITEM_FAKE_MAN -> {
                binding.itemBoyFriend.setBackgroundResource(BACKGROUND_RESOURCE)
                binding.itemFakePolice.setBackgroundResource(BACKGROUND_DEFAULT)
                binding.itemCustom.setBackgroundResource(BACKGROUND_DEFAULT)
                binding.itemGirlFriend.setBackgroundResource(BACKGROUND_DEFAULT)
                binding.imgPersonCall.setImageResource(R.drawable.ic_fake_man_profile)
                binding.edtName.setDrawableEnd(requireContext(), 0)
                binding.edtName.isEnabled = false
                binding.edtName.setText(getString(R.string.text_boy_friend))
                binding.edtPhoneNumber.setText("")
                bmp = null
            }

            ITEM_FAKE_WOMAN -> {
                binding.itemGirlFriend.setBackgroundResource(BACKGROUND_RESOURCE)
                binding.itemFakePolice.setBackgroundResource(BACKGROUND_DEFAULT)
                binding.itemCustom.setBackgroundResource(BACKGROUND_DEFAULT)
                binding.itemBoyFriend.setBackgroundResource(BACKGROUND_DEFAULT)
                binding.imgPersonCall.setImageResource(R.drawable.ic_fake_woman_profile)
                binding.edtName.isEnabled = false
                binding.edtName.setDrawableEnd(requireContext(), 0)
                binding.edtName.setText(getString(R.string.text_girl_friend))
                binding.edtPhoneNumber.setText("")
                bmp = null
            }

            else -> {
                binding.itemCustom.setBackgroundResource(BACKGROUND_RESOURCE)
                binding.itemFakePolice.setBackgroundResource(BACKGROUND_DEFAULT)
                binding.itemBoyFriend.setBackgroundResource(BACKGROUND_DEFAULT)
                binding.itemGirlFriend.setBackgroundResource(BACKGROUND_DEFAULT)
                binding.imgPersonCall.setImageResource(R.drawable.ic_default_profile)
                binding.edtName.setDrawableEnd(
                    requireContext(),
                    R.drawable.icon_modify_edittext
                )
                binding.edtName.isEnabled = true
                binding.edtName.setText("")
                binding.edtPhoneNumber.setText("")
                bmp = null
            }
        }
    }

    private fun pickImage() {
        imagePicker.launch("image/*")
    }

    private fun checkPermissionAndPickImageReadExternal() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            pickImage()
        } else {
            requestPermissionLauncher.launch(READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Only reached behind the SDK check in the picture click handler.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun checkPermissionAndPickImageMediaImage() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            pickImage()
        } else {
            requestPermissionLauncher.launch(READ_MEDIA_IMAGES)
        }
    }

    /**
     * Redraws the selection state without touching the text fields, unlike setUpSelectItem, which
     * clears them. A non-null bmp wins, and in that branch the item highlights are left as they
     * are.
     */
    override fun onResume() {
        super.onResume()
        if (bmp != null) {
            binding.imgPersonCall.setImageBitmap(
                ImageConverter.getCircleBitmap(bmp!!)
            )
        } else {
            when (itemSelected) {
                ITEM_POLICE -> {
                    binding.itemFakePolice.setBackgroundResource(BACKGROUND_RESOURCE)
                    binding.itemCustom.setBackgroundResource(BACKGROUND_DEFAULT)
                    binding.itemBoyFriend.setBackgroundResource(BACKGROUND_DEFAULT)
                    binding.itemGirlFriend.setBackgroundResource(BACKGROUND_DEFAULT)
                    binding.imgPersonCall.setImageResource(R.drawable.ic_fake_police_profile)
                    binding.edtName.setDrawableEnd(requireContext(), 0)
                    binding.edtName.isEnabled = false
                }

                ITEM_FAKE_MAN -> {
                    binding.itemBoyFriend.setBackgroundResource(BACKGROUND_RESOURCE)
                    binding.itemFakePolice.setBackgroundResource(BACKGROUND_DEFAULT)
                    binding.itemCustom.setBackgroundResource(BACKGROUND_DEFAULT)
                    binding.itemGirlFriend.setBackgroundResource(BACKGROUND_DEFAULT)
                    binding.imgPersonCall.setImageResource(R.drawable.ic_fake_man_profile)
                    binding.edtName.setDrawableEnd(requireContext(), 0)
                    binding.edtName.isEnabled = false
                }

                ITEM_FAKE_WOMAN -> {
                    binding.itemGirlFriend.setBackgroundResource(BACKGROUND_RESOURCE)
                    binding.itemFakePolice.setBackgroundResource(BACKGROUND_DEFAULT)
                    binding.itemCustom.setBackgroundResource(BACKGROUND_DEFAULT)
                    binding.itemBoyFriend.setBackgroundResource(BACKGROUND_DEFAULT)
                    binding.imgPersonCall.setImageResource(R.drawable.ic_fake_woman_profile)
                    binding.edtName.setDrawableEnd(requireContext(), 0)
                    binding.edtName.isEnabled = false
                }

                else -> {
                    binding.itemCustom.setBackgroundResource(BACKGROUND_RESOURCE)
                    binding.itemFakePolice.setBackgroundResource(BACKGROUND_DEFAULT)
                    binding.itemBoyFriend.setBackgroundResource(BACKGROUND_DEFAULT)
                    binding.itemGirlFriend.setBackgroundResource(BACKGROUND_DEFAULT)
                    binding.imgPersonCall.setImageResource(R.drawable.ic_default_profile)
                    binding.edtName.setDrawableEnd(
                        requireContext(),
                        R.drawable.icon_modify_edittext
                    )
                    binding.edtName.isEnabled = true
                }
            }
        }
    }
}
