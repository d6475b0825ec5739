/*
 * Binds each PetBean to a list row that shows its name and preview image. The in-use label and the
 * cancel button appear only for pets that PetConfig lists as opened. Tapping cancel logs an event,
 * removes the pet from PetConfig and hides both views on that row directly, without rebinding the
 * row.
 */
package com.dalritro.pipi.wallpaper.pet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.PetConfig
import unnamed.StringDecoder

class MyPetAdapter :
    BaseQuickAdapter<PetBean, BaseViewHolder>(R.layout.item_my_pet_list) {

    private fun isPetOpened(bean: PetBean): Boolean {
        // Matches by id, so a different bean instance with the same id counts as opened; the
        // opened list is scanned on every call, which happens twice per bound row.
        return PetConfig.getOpenedPets().any { it.petBean.id == bean.id }
    }

    override fun convert(holder: BaseViewHolder, item: PetBean) {
        holder.itemView.findViewById<TextView>(R.id.tvName).text = item.wallpaperName ?: ""
        Glide.with(context).load(item.previewImage)
            .into(holder.itemView.findViewById<ImageView>(R.id.imgPreView))

        holder.itemView.findViewById<TextView>(R.id.tvCancelOpenPet).visibility =
            if (isPetOpened(item)) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tvUseIng).visibility =
            if (isPetOpened(item)) View.VISIBLE else View.GONE

        holder.itemView.findViewById<TextView>(R.id.tvCancelOpenPet).setOnClickListener {
            // The last argument uses toString(), so a null name is sent as the text "null", unlike
            // the empty text shown in the row.
            EventTracker.track(
                StringDecoder.decode("RlFBQw=="),
                EventTracker.buildEvent(
                    StringDecoder.decode("05qV17iaBxsC"),
                    StringDecoder.decode("0Lyk16u305uS0b2c"),
                    StringDecoder.decode("07uj1oe704my06Sa"),
                    StringDecoder.decode("0baM1baI"),
                    item.wallpaperName.toString()
                )
            )
            PetConfig.removePet(item)
            holder.itemView.findViewById<TextView>(R.id.tvUseIng).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvCancelOpenPet).visibility = View.GONE
        }
    }
}
