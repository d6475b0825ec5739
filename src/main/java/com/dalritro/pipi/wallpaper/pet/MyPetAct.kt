package com.dalritro.pipi.wallpaper.pet

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.PetConfig

/** The opened pets, each with a button to cancel it. */
class MyPetAct : BaseActivity() {
    private val adapter = MyPetAdapter()

    override fun getLayoutId() = R.layout.activity_my_pet

    override fun initView() {
        findViewById<RecyclerView>(R.id.rvMyPet).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvMyPet).adapter = adapter
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { finish() }
    }

    override fun loadData() {
        adapter.setNewInstance(PetConfig.getOpenedPets().map { it.petBean }.toMutableList())
    }
}
