/*
 * Wraps the system LocationManager to report whether a provider is on, to read a cached position
 * and to send the user to the location settings. updateLocation copies the providers' last known
 * fix into the latitude and longitude fields, and the getters return those fields; it asks for no
 * new fix. A caller checks canGetLocation, then calls updateLocation and reads the getters, or
 * shows promptEnableLocation when no provider is on. The stored Context serves both the system
 * service lookup and the dialog.
 */
package api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device position from the last fix the GPS or network provider knows. Latitude and longitude
 * stay 0 until a fix is read. The context must be an activity, for the settings prompt.
 */
public class LocationHelper
{
	private final Context context;
	private final LocationManager locationManager;
	private double latitude = 0;
	private double longitude = 0;

	public LocationHelper(Context context)
	{
		this.context = context;
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * True when the GPS or the network provider is switched on.
	 */
	public boolean canGetLocation()
	{
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * Reads the last known fix, from GPS first, then from the network provider. Without any fix the
	 * previous position is kept.
	 */
	public void updateLocation()
	{
		// GPS wins whenever it has any fix, even an older one; the network fix is read only when
		// GPS returns null, and the two fixes are never compared by time.
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null)
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location != null)
		{
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	/**
	 * Asks the user to switch location on; "Settings" opens the system's location settings.
	 */
	public void promptEnableLocation()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle("Location");
		alert.setMessage("Location is not enabled. Do you want to go to the settings?");
		alert.setPositiveButton("Settings", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// The settings screen is only started, and nothing here waits for its result, so
				// the providers must be checked again with canGetLocation after the user comes
				// back.
				context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();
			}
		});
		alert.show();
	}

	// The other name a caller uses for canGetLocation.

	public boolean isLocationAvailable() { return canGetLocation(); }
}
