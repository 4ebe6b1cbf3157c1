/*
 * Shows one image that Glide loads from the url argument, and opens PhotoActivity with that same
 * url when it is tapped. Glide's memory cache is cleared when the fragment detaches.
 */
package com.sellanor.ludocity.ui.user.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.sellanor.ludocity.databinding.FragmentPhotoBinding
import com.sellanor.ludocity.ui.chat.PhotoActivity

class PhotoFragment : Fragment(){
    private var url:String ? = null
    companion object{
        fun newInstance(url:String):PhotoFragment{
            val fragment = PhotoFragment()
            val bundle = Bundle()
            bundle.putString("url",url)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentPhotoBinding.inflate(layoutInflater,null,false)
        url = arguments?.getString("url")
        // An exception thrown while starting the load is swallowed, so the view is still returned,
        // with an empty image.
        try {
           context?.let {
                Glide.with(it).load(url).into(binding.photo)
            }
        }catch (e:Exception){

        }
        // Passes the url along under the same "url" key so the activity can load the same image.
        binding.photo.setOnClickListener{
            val intent = Intent(context,PhotoActivity::class.java)
            intent.putExtra("url",url)
            context?.startActivity(intent)
        }
        return binding.root
    }


    override fun onDetach() {
        super.onDetach()
        // Clears Glide's in-memory cache of images, which affects every screen that uses it.
        context?.let { Glide.get(it).clearMemory()}
    }
}
