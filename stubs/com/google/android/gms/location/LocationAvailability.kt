// Stand-in for Google Play services' LocationAvailability (com.google.android.gms.location):
// whether location updates can currently arrive.
package com.google.android.gms.location

class LocationAvailability internal constructor(val isLocationAvailable: Boolean)
