/*
 * Gson type token for reading a JSON array as an ArrayList of nullable strings.
 */
package com.sellanor.ludocity.ui.user

import com.google.gson.reflect.TypeToken

internal class CanChatListType : TypeToken<ArrayList<String?>?>()
