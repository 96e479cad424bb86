/*
 * Runs blocking HTTP requests with Apache's DefaultHttpClient, each on a fresh client with a 5000
 * ms connection timeout. The typed request path executes the request and has handleResponse wrap a
 * 200 body in a Reader. It then hands that Reader to a shared Gson-backed parser to build the
 * response object. The GET path only reports success as a boolean. On an IOException both paths
 * post an ActionDismissedEvent on the UI thread and show an error snackbar, so the Context passed
 * in must be an Activity that also implements SnackbarMaker.
 */
package pl.bridenor.mobinfc.communication;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import pl.bridenor.mobinfc.R;
import pl.bridenor.mobinfc.SnackbarMaker;
import pl.bridenor.mobinfc.datatypes.communication.common.JsonMessageResponse;
import pl.bridenor.mobinfc.readtag.events.ActionDismissedEvent;
import pl.bridenor.mobinfc.readtag.scenarios.parsing.GsonParserAdapter;
import pl.bridenor.mobinfc.readtag.scenarios.parsing.IJsonParser;

public class HttpSSLClientTaskUtils implements IHttpClientTaskUtils {

	private final String TAG = this.getClass().getSimpleName();
	
	/**
	 * Static, so one parser instance is shared by every instance of this class.
	 */
	static IJsonParser jsonParser = new GsonParserAdapter();

	/**
	 * H accepts any HttpUriRequest, so the method is not limited to POST. It returns null when the
	 * parser yields null or when an IOException is caught; ClientProtocolException is an
	 * IOException, so it is caught here too.
	 */
	@Override
	public <T extends JsonMessageResponse, H extends HttpUriRequest> T processHttpPostRequest(
			final Context context, H httpPostRequest, Class<T> jsonResponseClass) {
		
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		
		T jsonMessageResponse;
		
		try {
			HttpResponse response = httpClient.execute(httpPostRequest);
			Log.i(TAG, "HTTPClientTask: Connected with result code: " + response.getStatusLine().toString());
			// The Reader is null for a non-200 status or a reply with no body, and it is passed to
			// the parser as is.
			Reader reader = handleResponse(response);
			
			jsonMessageResponse = jsonParser.parseFromJson(reader, jsonResponseClass);
			if(jsonMessageResponse != null) {
				return jsonMessageResponse;
			}
			else{
				Log.e(TAG, "Response is null!");
			}
		} catch (final IOException e) {
			((Activity)context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Posted through runOnUiThread, so subscribers using EventBus's default
					// posting thread mode run on the main thread rather than the request thread.
					EventBus.getDefault().post(new ActionDismissedEvent());
				}
			});
			((SnackbarMaker)context).showLongSnackbar(R.string.errorOnServerCommunication);
			e.printStackTrace();
		}

		// Reached after a null parse result or a caught IOException.
		return null;
	}
	
	@Override
	public boolean processHttpGetRequest(final Context context, HttpGet httpGetRequest) {
		// Stays false unless a response arrives whose status line text contains 200.
		boolean responseStatus = false;
		
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		
		try {
			HttpResponse response = httpClient.execute(httpGetRequest);
			if(response == null) {
				Log.e(TAG, "jsonMessageResponse is null!");
			}
			else {
				// Tests the whole status line text, for example "HTTP/1.1 200 OK", rather than the
				// numeric status code.
				if(!response.getStatusLine().toString().contains("200")) {
					Log.e(TAG, "jsonMessageResponse is null!");
				}
				else {
					Log.i(TAG, "HttpSSLClientTask: Connected with result code: " + response.getStatusLine().toString());	
					responseStatus = true;
				}
			}
			
		} catch (final IOException e) {
			((Activity)context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					EventBus.getDefault().post(new ActionDismissedEvent());
				}
			});
			((SnackbarMaker)context).showLongSnackbar(R.string.errorOnServerCommunication);
			e.printStackTrace();
		}
		
		return responseStatus;
	}

	/**
	 * Returns a Reader over the entity content only for status 200 with an entity; any other
	 * status is logged and yields null. The stream is left unread, so whoever receives the Reader
	 * consumes it.
	 */
	@Override
	public Reader handleResponse(HttpResponse response)
			throws IllegalStateException, IOException {
		
		Reader reader = null;
		int responseStatusCode = response.getStatusLine().getStatusCode();
		if (responseStatusCode != HttpStatus.SC_OK) {
			StatusLine statusLine = response.getStatusLine();
			Log.w(TAG, "Error  " + responseStatusCode);
			Log.w(TAG, "StatusLine " +  statusLine.getReasonPhrase());
		} else {
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream instream = entity.getContent();
				// An InputStreamReader built without a charset decodes with the platform default
				// charset.
				reader = new InputStreamReader(instream);
			}
		}

		return reader;
	}

}
