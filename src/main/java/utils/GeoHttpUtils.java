/*
 * Geographic and download helpers. toRadians and toDegrees feed the great-circle distance.
 * isValidCoordinate range-checks coordinate strings, and splitString cuts a delimited row into an
 * array. downloadBytes reads a URL body into memory through a client built by createHttpClient.
 * Each download builds its own client and shuts down that client's connection manager once the
 * bytes are read, so no connections are shared between calls.
 */
package utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Vector;

import javax.net.ssl.HostnameVerifier;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class GeoHttpUtils {

	static final HostnameVerifier allowAllVerifier = new AllowAllHostnameVerifier();
	/**
	 * Multiplies by π/180, so 180 becomes π.
	 */
	private double toRadians(double deg) {

		return (deg * Math.PI / 180.0);

	}

	/**
	 * Sets 15 s connect and read timeouts, HTTP/1.1 and a UTF-8 content charset. It registers http
	 * on port 80 and https on port 443 behind a thread-safe connection manager. If any setup step
	 * throws, a default client without these settings is returned instead.
	 */
	private DefaultHttpClient createHttpClient() {

		 DefaultHttpClient ret = null;

        	 try {
	
				SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
	
				HttpParams params = new BasicHttpParams();
	
				HttpConnectionParams
						.setConnectionTimeout(params, 15 * 1000);
				HttpConnectionParams.setSoTimeout(params, 15 * 1000);
	
				HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
				HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
	
				SchemeRegistry registry = new SchemeRegistry();
	
				registry.register(new Scheme("http", PlainSocketFactory
						.getSocketFactory(), 80));
	
				registry.register(new Scheme("https", sf, 443));
	
				ClientConnectionManager ccm = new ThreadSafeClientConnManager(
						params, registry);
	
				ret = new DefaultHttpClient(ccm, params);
	
			} catch (Exception e) {
	
				ret = new DefaultHttpClient();
	
			}
	
		return ret;
		
	}

	/**
	 * Multiplies by 180/π, so π becomes 180.
	 */
	private double toDegrees(double rad) {

		return (rad * 180.0 / Math.PI);

	}

	/**
	 * Repeatedly takes the text before the first delimiter and then drops everything up to the end
	 * of that delimiter. The remainder is always added last, so "a:-:b:-:" split on ":-:" gives
	 * ["a", "b", ""], and a row without the delimiter gives a one-element array.
	 */
	public static String[] splitString(String row, String splitValue) {

		Vector<String> colArr = new Vector<String>();

		while (row.indexOf(splitValue) > -1) {

			colArr.addElement(row.substring(0, row.indexOf(splitValue)));

			row = row.substring(row.indexOf(splitValue) + splitValue.length(),
					row.length());

		}

		colArr.addElement(row);
		String[] ret = new String[colArr.size()];

		for (int i = 0; i < colArr.size(); i++) {

			ret[i] = colArr.elementAt(i).toString();

		}

		return ret;

	}

	/**
	 * Spherical law of cosines: the central angle in degrees times 60 gives nautical miles, and
	 * 1.1515 turns that into statute miles, the result for any unit other than 'K' or 'N'.
	 * Example: (0,0) to (0,1) gives a cosine of cos 1°, so the angle is 1°, giving 60 × 1.1515 =
	 * 69.09 miles, or 111.19 km with 'K'.
	 */
	public double distance(double lat1, double lon1, double lat2, double lon2,
			char unit) {

		double theta = lon1 - lon2;

		double dist = Math.sin(toRadians(lat1)) * Math.sin(toRadians(lat2))
				+ Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2))
				* Math.cos(toRadians(theta));

		// Rounding can carry the cosine just past 1 (or -1), where acos gives NaN.
		dist = Math.acos(Math.max(-1.0, Math.min(1.0, dist)));

		dist = toDegrees(dist);

		dist = dist * 60 * 1.1515;

		if (unit == 'K') {

			// Statute miles to kilometres.
			dist = dist * 1.609344;

		} else if (unit == 'N') {

			// Statute miles to nautical miles.
			dist = dist * 0.8684;

		}

		return (dist);

	}

	/**
	 * Returns true only when both strings parse as doubles, latitude lies within -90..90 and
	 * longitude within -180..180, with the bounds included. Any parse exception, including for
	 * null input, leaves the result false.
	 */
	public boolean isValidCoordinate(String lat, String lon) {

		boolean ret = false;

		try {

			double latd = Double.parseDouble(lat);
			double lond = Double.parseDouble(lon);

			Log.v("ID", "conver double successful");
			// The empty branch keeps ret false for out-of-range values.
			if (latd < -90.0 || latd > 90.0 || lond < -180.0 || lond > 180.0) {

			} else {

				ret = true;

			}

		} catch (Exception e) {

			Log.v("ID", "conver double error");

		}

		return ret;

	}
	/**
	 * Runs a GET, copies the whole body into a byte array and returns it. Any Exception returns
	 * null. An OutOfMemoryError is an Error rather than an Exception, so only the last catch sees
	 * it; that catch repeats the request once with a fresh client and returns null if the repeat
	 * throws.
	 */
	public byte[] downloadBytes(String url){

		byte[] ret = null;

		try{

			HttpGet get = new HttpGet(url);
			HttpClient client = createHttpClient();
			HttpResponse resp = client.execute(get);
			HttpEntity entity = resp.getEntity();
			// The buffered entity holds the body in memory when the original entity cannot be read
			// twice.
			BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(entity);
			InputStream in = bufferedHttpEntity.getContent();
			BufferedInputStream bin = new BufferedInputStream(in);

			ret = org.apache.commons.io.IOUtils.toByteArray(bin);
			// The client was created for this call alone, so shutting down its manager frees only
			// this request's connections.
			client.getConnectionManager().shutdown();

			if (in != null){

				in.close();

			}

			if (bin != null){

				bin.close();

			}

		}catch(MalformedURLException e){

			e.printStackTrace();
			ret = null;
		}catch(IOException e){

			e.printStackTrace();
			ret = null;
		}catch(Exception e){

			e.printStackTrace();
			ret = null;
		}catch (OutOfMemoryError e) {

			e.printStackTrace();

			try{

				HttpGet get = new HttpGet(url);
				HttpClient client = createHttpClient();
				HttpResponse resp = client.execute(get);
				HttpEntity entity = resp.getEntity();
				BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(entity);
				InputStream in = bufferedHttpEntity.getContent();
				BufferedInputStream bin = new BufferedInputStream(in);

				ret = org.apache.commons.io.IOUtils.toByteArray(bin);
				client.getConnectionManager().shutdown();

			}catch(Exception ex){

				ex.printStackTrace();
				ret = null;
			}
		}
			
		
		return ret;
		
	}

}
