/*
 * Declares an empty Application subclass that adds no behavior of its own.
 */
package com.framework.base.fw.app

import android.app.Application

class FWApplication : Application()
