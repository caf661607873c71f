/*
 * Pushes booking-screen state from a BookFragmentVM into the booking layout's views, using a bit
 * set of dirty flags so that each pass rebuilds only the parts whose sources changed. setVariable
 * and the LiveData change callbacks set bits under a lock and request a rebind. executeBindings
 * takes and clears those bits, re-registers the LiveData it reads, and sets extra bits during the
 * pass (chain present, chains enabled) that steer later steps of the same pass. The selected shop
 * feeds the tag flipper; the booking shop feeds the guests, comment, date, time, address and
 * button state; the chain and the business prefs decide the chain section. invalidateAll must
 * queue the first full pass, and the init block does this.
 */
package ua.com.wl.dlp.databinding

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.AdapterViewFlipper
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import java.text.SimpleDateFormat
import ua.com.wl.BR
import ua.com.wl.core.extensions.android.getColor
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.screens.bookings.book.BookFragmentVM
import ua.com.wl.presentation.views.adapters.FlipperAdapter
import ua.com.wl.presentation.views.binding.AttrsBook
import ua.com.wl.presentation.views.binding.AttrsShop
import ua.com.wl.presentation.views.binding.AttrsTextView

/** Binds [BookFragmentVM] to the book screen views. */
class FragmentBookBindingImpl private constructor(
    view: View,
    component: DataBindingComponent?,
    bindings: Array<Any?>
) : FragmentBookBinding(
    component,
    view,
    bindings[7] as MaterialTextView,
    bindings[15] as MaterialCardView,
    bindings[2] as LinearLayoutCompat,
    bindings[10] as ComposeView,
    bindings[11] as MaterialButton,
    bindings[5] as LinearLayoutCompat,
    bindings[1] as AdapterViewFlipper,
    bindings[9] as MaterialTextView
) {
    /**
     * Bound views that the base class does not expose as properties, taken from the mapped array
     * at slots 3, 4, 6 and 8.
     */
    val chainName: MaterialTextView
    val shopAddress: MaterialTextView
    val shopNameText: MaterialTextView
    val dateText: MaterialTextView

    /**
     * Pending-change bits: 0x1 selected shop, 0x2 booking shop, 0x4 business prefs, 0x8 chain,
     * 0x10 view model, 0x20 full refresh. Every read and write is done under synchronized(this).
     * It holds -1 only until init calls invalidateAll, which replaces it with 0x20.
     */
    var mDirtyFlags = -1L

    init {
        // Clears the tag on each bound view once mapBindings has placed it in the array.
        guestsText.setTag(null)

        chainLayout.setTag(null)

        commentView.setTag(null)

        bookButton.setTag(null)

        shopFlipper.setTag(null)

        (bindings[0] as NestedScrollView).setTag(null)

        timeText.setTag(null)

        chainName = bindings[3] as MaterialTextView
        chainName.setTag(null)

        shopAddress = bindings[4] as MaterialTextView
        shopAddress.setTag(null)

        shopNameText = bindings[6] as MaterialTextView
        shopNameText.setTag(null)

        dateText = bindings[8] as MaterialTextView
        dateText.setTag(null)

        shopNameLayout.setTag(null)

        // Storing this binding under the dataBinding id lets it be looked up from the root view;
        // invalidateAll then queues the first full pass.
        view.setTag(io.uployal.shoshovegan.R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * mapBindings walks the view tree into a 23-slot array: bound views fill slots 0 to 11, and
     * the ids in sViewsWithIds fill slots 12 to 22.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        view,
        component,
        ViewDataBinding.mapBindings(component, view, 23, null, sViewsWithIds)
    )

    public override fun executeBindings() {
        var dirty: Long
        // Taking and clearing the flags under one lock means a change that arrives while the pass
        // runs sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirty = mDirtyFlags
            mDirtyFlags = 0
        }

        var guestsColor = 0
        val isEnabled: Boolean
        var shopName: String? = null
        var guestsLabel: String? = null
        var shopVisibility = 0
        var chain: Chain? = null
        var chainPresentFlag = 0
        var preTags: List<String>? = null
        var defTag: String? = null
        var chainVisibility = 0
        var chainNameText: String? = null
        var chainsEnabled = false
        var shopId = 0
        var shop: Shop? = null
        var address: String? = null
        val vm = viewModel

        // 0x3f covers all six source bits; when none is set, every block below is skipped and no
        // view is touched in this pass.
        if (dirty and 0x3fL != 0L) {
            // 0x31 means the selected shop, the view model or a full refresh changed; the id and
            // tags read here feed only the flipper step at the end.
            if (dirty and 0x31L != 0L) {
                val data = vm?.selectedShop
                // Registering under local id 0 makes later changes arrive in onFieldChange() as case 0, which
                // sets bit 0x1.
                updateLiveDataRegistration(0, data)
                val shopData = data?.value
                if (shopData != null) {
                    shopId = shopData.id
                    defTag = shopData.defaultTag
                    preTags = shopData.tags
                } else {
                    shopId = 0
                    preTags = null
                    defTag = null
                }
            } else {
                shopId = 0
                preTags = null
                defTag = null
            }

            // 0x32 means the booking shop, the view model or a full refresh changed; the shop,
            // name and address read here feed the whole booking form block below.
            if (dirty and 0x32L != 0L) {
                var shopData = vm?.bookingShop
                updateLiveDataRegistration(1, shopData)
                val sData = shopData?.value
                if (sData != null) {
                    shop = sData
                    shopName = sData.name
                    address = sData.address
                } else {
                    shop = null
                    shopName = null
                    address = null
                }
                // An empty or null shop name hides the shop name row.
                if (!TextUtils.isEmpty(shopName)) {
                    shopVisibility = View.VISIBLE
                    if (dirty and 0x32L != 0L) {
                        dirty = dirty or 2048
                    }
                } else {
                    shopVisibility = View.GONE
                    if (dirty and 0x32L != 0L) {
                        dirty = dirty or 1024
                    }
                }
            } else {
                shopVisibility = View.VISIBLE
            }

            // 0x3c adds prefs changes (0x4) to the chain, view model and refresh bits; bit 512
            // (0x200) set here marks a present chain and gates the prefs read below.
            if (dirty and 0x3cL != 0L) {
                val data = vm?.chain
                updateLiveDataRegistration(3, data)
                chain = data?.value
                if (chain != null) {
                    chainPresentFlag = 1
                    if (dirty and 0x3cL != 0L) {
                        dirty = dirty or 512
                    }
                } else {
                    chainPresentFlag = 0
                    if (dirty and 0x3cL != 0L) {
                        dirty = dirty or 256
                    }
                }
                // The chain name is refreshed only on 0x38, so a change to the prefs alone leaves
                // the name text as it is.
                if (dirty and 0x38L != 0L) {
                    chainNameText = if (chain != null) chain.name else null
                }
            } else {
                chain = null
            }
        } else {
            chain = null
            shopId = 0
            preTags = null
            defTag = null
            shopName = null
            address = null
        }

        // Business prefs are read only when bit 0x200 is set, and that bit is set only when a
        // chain is present. With no chain, the prefs LiveData is never observed and chainsEnabled
        // stays false.
        chainsEnabled = if (dirty and 0x200L != 0L) {
            // Registered under slot 2, so later prefs updates arrive through onChangePrefs as bit
            // 0x4.
            val data = vm?.businessInfo
            updateLiveDataRegistration(2, data)
            val prefs = data?.value
            prefs?.getChainsEnabled() ?: false
        } else {
            false
        }

        // The chain section is shown only when a chain is present and the business settings allow it
        if (dirty and 0x3cL != 0L) {
            // If no chain is present, the chain section is hidden whatever the prefs say.
            if (chainPresentFlag == 0) {
                chainsEnabled = false
            }
            if (dirty and 0x3cL != 0L) {
                dirty = if (chainsEnabled) {
                    dirty or 128
                } else {
                    dirty or 64
                }
            }
            chainVisibility = if (chainsEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Every view fed from the booking shop is rebound together whenever bit 0x2, 0x10 or 0x20
        // is set.
        if (dirty and 0x32L != 0L) {
            val guestCount = shop?.bookingParams?.guests
            // A null or empty guests value shows the select-guests prompt in grey; otherwise the
            // stored text itself is shown in the primary text color, and one color span covers the
            // whole label.
            if (guestCount == null || guestCount.isEmpty()) {
                guestsLabel = guestsText.context.getString(io.uployal.shoshovegan.R.string.book_tip_select_guests)
                guestsColor = getColor(guestsText.context, io.uployal.shoshovegan.R.color.color_text_grey)
            } else {
                guestsLabel = guestCount.toString()
                guestsColor = getColor(guestsText.context, io.uployal.shoshovegan.R.color.color_text_primary)
            }
            val spannable = SpannableString(guestsLabel)
            spannable.setSpan(
                ForegroundColorSpan(guestsColor),
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            guestsText.setText(spannable)

            with(AttrsBook) { commentView.setComment(vm, shop) }

            val formParams = shop?.bookingParams
            val guestStr = formParams?.guests
            // The guests string is trimmed before parsing, so " 3 " gives 3; text that does not
            // parse as an Int, such as "3 guests", falls back to 0 and so keeps the button
            // disabled.
            val guestNum = if (guestStr != null) {
                try {
                    guestStr.trim().toInt()
                } catch (_: Exception) {
                    0
                }
            } else {
                0
            }
            val noteText = formParams?.comment
            // The button is enabled only when there is a booking shop and its params have a date,
            // a time, more than zero guests and a comment of at most 255 characters; a null
            // comment counts as length 0.
            isEnabled = if (shop != null &&
                formParams != null &&
                formParams.date != null &&
                formParams.time != null &&
                guestNum > 0 &&
                (noteText?.length ?: 0) <= 255
            ) {
                true
            } else {
                false
            }
            bookButton.setEnabled(isEnabled)

            AttrsTextView.setPlaceholderText(
                shopAddress,
                address,
                shopAddress.resources.getString(io.uployal.shoshovegan.R.string.CHOOSE_SHOP)
            )
            shopNameText.setText(shopName)

            // The stored date is read with the yyyy-MM-dd pattern and shown as day/month; a null
            // date passes null on to the placeholder setter.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd")
            val outputFormat = SimpleDateFormat("dd/MM")
            val dateStr = shop?.bookingParams?.date
            val resolvedDate = if (dateStr != null) inputFormat.parse(dateStr) else null
            val formattedDate = resolvedDate?.let { outputFormat.format(it) }
            with(AttrsBook) { dateText.setPlaceholderText(formattedDate, true) }

            // shopVisibility was derived from the shop name in the booking shop block, which runs
            // under the same 0x32 mask, so it is always set when this line runs.
            shopNameLayout.setVisibility(shopVisibility)
            with(AttrsBook) { timeText.setPlaceholderText(shop?.bookingParams?.time, false) }
        }

        if (dirty and 0x3cL != 0L) {
            // chainVisibility is VISIBLE only when a chain is present and the prefs enable chains;
            // otherwise the chain layout is GONE.
            chainLayout.setVisibility(chainVisibility)
        }
        if (dirty and 0x38L != 0L) {
            TextViewBindingAdapter.setText(chainName, chainNameText)
            // The address view is also passed to setChain whenever the chain, the view model or a
            // full refresh changes; on a full pass this runs after the booking block has set the
            // address placeholder.
            AttrsShop.setChain(shopAddress, chain)
        }
        if (dirty and 0x31L != 0L) {
            val flipper = shopFlipper
            // Remembers the shown shop so the adapter is refreshed when another shop is selected
            val tagList = AttrsBook.items
            // Only one stored id is ever compared: size 0 stores the id, and size 1 replaces it
            // when it differs. For example, stored 5 then selected 7 sets items to [7] and raises
            // AttrsBook.enabled.
            if (tagList.size == 0) {
                tagList.add(shopId)
            } else if (tagList.size == 1 && tagList.last() as Int != shopId) {
                tagList[0] = shopId
                AttrsBook.enabled = true
            }

            val baseList = ArrayList<String>()
            if (preTags != null) {
                baseList.addAll(preTags)
            }
            // Empty tags are dropped; if none remain, the default tag alone is shown. For example,
            // tags ["", "A"] give ["A"], and tags [""] with default "D" give ["D"]; with no tags
            // and no default the adapter gets an empty list.
            val filteredTags = ArrayList<String>()
            for (tag in baseList) {
                if (tag != "") {
                    filteredTags.add(tag)
                }
            }

            val displayTags = if (filteredTags.isEmpty()) {
                if (defTag != null) {
                    listOf(defTag)
                } else {
                    emptyList()
                }
            } else {
                filteredTags
            }

            // A new adapter is built on each pass; notifyDataSetChanged is sent only after a shop
            // id change, and clearing the flag lets the next pass with the same shop skip it.
            val flipperAdapter = FlipperAdapter(flipper.context, displayTags)
            flipper.setAdapter(flipperAdapter)

            if (AttrsBook.enabled) {
                flipperAdapter.notifyDataSetChanged()
                AttrsBook.enabled = false
            }
        }
    }

    /**
     * Any bit left set, including ones raised by a change after the last pass, means a rebind is
     * pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 0x20, which is part of every source-keyed mask, so
            // the next pass reruns each of those blocks.
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Maps each registration slot to its dirty bit: slot 0 selected shop to 0x1, 1 booking shop to
     * 0x2, 2 prefs to 0x4, 3 chain to 0x8, 4 view model to 0x10. Only field code 0 counts;
     * returning true tells the base class that a rebind is needed, and unknown slots return false.
     */
    public override fun onFieldChange(localBinding: Int, obj: Any?, fieldCode: Int): Boolean {
        when (localBinding) {
            0 -> {
                obj as MutableLiveData<*>?
                if (fieldCode == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                obj as LiveData<*>?
                return onChangeShop(fieldCode)
            }
            2 -> {
                obj as LiveData<*>?
                return onChangePrefs(fieldCode)
            }
            3 -> {
                obj as LiveData<*>?
                return onChangeChain(fieldCode)
            }
            4 -> {
                obj as BookFragmentVM?
                return onChangeVm(fieldCode)
            }
        }
        return false
    }

    override fun setVariable(variableName: Int, value: Any?): Boolean {
        // Any variable other than viewModel is rejected.
        if (BR.viewModel != variableName) {
            return false
        }
        // Registering under slot 4 routes the view model's own change events to onChangeVm; bit
        // 0x10 reruns every block that reads the view model, and the rebind request schedules that
        // pass.
        val vmData = value as BookFragmentVM?
        updateRegistration(4, vmData)
        viewModel = vmData
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
        return true
    }

    /**
     * Each onChange helper sets its source's bit only for field code 0 and reports whether it did.
     */
    fun onChangeShop(fieldCode: Int): Boolean {
        if (fieldCode == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangePrefs(fieldCode: Int): Boolean {
        if (fieldCode == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    fun onChangeChain(fieldCode: Int): Boolean {
        if (fieldCode == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    fun onChangeVm(fieldCode: Int): Boolean {
        if (fieldCode == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * Views with ids but no bound expressions, mapped to array slots 12 to 22; of these, only
         * slot 15 (card_view) is passed on to the base class.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(io.uployal.shoshovegan.R.id.shops_layout, 12)
            sViewsWithIds.put(io.uployal.shoshovegan.R.id.shopName, 13)
            sViewsWithIds.put(io.uployal.shoshovegan.R.id.book_title, 14)
            sViewsWithIds.put(io.uployal.shoshovegan.R.id.card_view, 15)
            sViewsWithIds.put(io.uployal.shoshovegan.R.id.image_guests, 16)
            sViewsWithIds.put(io.uployal.shoshovegan.R.id.dotted, 17)
            sViewsWithIds.put(io.uployal.shoshovegan.R.id.image_date, 18)
            sViewsWithIds.put(io.uployal.shoshovegan.R.id.appCompatImageView3, 19)
            sViewsWithIds.put(io.uployal.shoshovegan.R.id.image_time, 20)
            sViewsWithIds.put(io.uployal.shoshovegan.R.id.title_comment, 21)
            sViewsWithIds.put(io.uployal.shoshovegan.R.id.spacer, 22)
        }
    }

}
