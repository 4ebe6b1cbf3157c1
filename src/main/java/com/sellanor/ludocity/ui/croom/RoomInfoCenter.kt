package com.sellanor.ludocity.ui.croom

class RoomInfoCenter {
    companion object {
        @Volatile
        private var instance : RoomInfoCenter? = null
    }
    private var roomVM : RoomViewModel = RoomViewModel()


    fun getInstance(): RoomInfoCenter {
        if (instance == null){
           instance = RoomInfoCenter()
        }
        return instance!!
    }

    /**
     * Later getInstance calls on any RoomInfoCenter return the new instance, which has its own fresh
     * RoomViewModel.
     */
    fun clearData(){
        instance = RoomInfoCenter()
    }

    fun getroomVM():RoomViewModel{
        return roomVM
    }
}
