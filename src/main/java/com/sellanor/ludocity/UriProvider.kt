package com.sellanor.ludocity

/**
 * SDK keys and web pages. The keys are placeholders for this build; the pages sit on the same
 * placeholder domain as the API hosts.
 */
object UriProvider {
    // IM SDK app key.
    const val NeteaseAppKeey = "00000000000000000000000000000000"

    // Voice engine app id.
    const val AgoraAppID = "00000000000000000000000000000000"

    // Google sign-in server (web) client id.
    const val google_login_key = "000000000000-placeholder.apps.googleusercontent.com"

    // AppsFlyer dev key.
    const val AppsFlyerDevKey = "placeholderDevKey"

    // Privacy policy page.
    const val agreementUrl = "https://h5.app.example/static/privacy.html"

    // Terms of service page.
    const val serviceUrl = "https://h5.app.example/static/terms.html"

    // Report page; callers append ?catlog=user&ReportUid=<uid>&uid=<own uid>.
    const val roomReportUrl = "https://h5.app.example/static/report.html"
}
