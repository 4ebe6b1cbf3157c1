/*
 * Receives the string entered in a password dialog and sends it, with the active room id, in a
 * room-entry request whose reply PasswordEnterRoomCallback handles.
 */
package com.sellanor.ludocity.ui.user

import androidx.annotation.NonNull
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.netease.NeteaseUserCore

class PasswordDialogCallback(@NonNull val response: ApiResponse<UserInfo>, @NonNull val activity: UserInfoActivity) :
        NeteaseUserCore.ObjectCallback<String> {
    override fun onBack(objects: String) {
        Room.EnterRoom(response.data.active_room.room_id, objects, PasswordEnterRoomCallback(response, activity))
    }
}
