package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** The analytics plugin's hold on Firebase Analytics. */
class AnalyticsPlugin(val analytics: FirebaseAnalytics)
