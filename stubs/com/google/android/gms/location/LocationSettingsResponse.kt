// Stand-in for Google Play services' LocationSettingsResponse (com.google.android.gms.location):
// the answer of a settings check that the device's settings satisfy.
package com.google.android.gms.location

class LocationSettingsResponse internal constructor()
