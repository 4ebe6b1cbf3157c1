package com.sellanor.ludocity.ui.croom

class RoomInfoCenter {
    @Volatile
    private var instance : RoomInfoCenter? = null
    private var roomVM : RoomViewModel = RoomViewModel()


    fun getInstance(): RoomInfoCenter {
        if (instance == null){
           instance = RoomInfoCenter()
        }
        return instance!!
    }

    /**
     * Later getInstance calls on this object return the new instance, which has its own fresh
     * RoomViewModel.
     */
    fun clearData(){
        instance = RoomInfoCenter()
    }

    fun getroomVM():RoomViewModel{
        return roomVM
    }
}
