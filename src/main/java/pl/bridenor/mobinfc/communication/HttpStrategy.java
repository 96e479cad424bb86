/*
 * Sends an action request to the server as a JSON POST and returns the parsed
 * JsonActionToHandleResponse. The three methods must be called in order. setActionRequestObject
 * merges the payload, createActionRequest builds the HttpPost from it, and processActionRequest
 * sends that HttpPost through HttpSSLClientTaskUtils. The merged map and the HttpPost are instance
 * state kept between those calls.
 */
package pl.bridenor.mobinfc.communication;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;

import pl.bridenor.mobinfc.R;
import pl.bridenor.mobinfc.datatypes.communication.common.JsonActionToHandleResponse;
import pl.bridenor.mobinfc.readtag.scenarios.parsing.GsonParserAdapter;
import pl.bridenor.mobinfc.readtag.scenarios.parsing.IJsonParser;

public class HttpStrategy implements ICommunicationStrategy {
	
	private final String TAG = getClass().getSimpleName();

	private final IJsonParser jsonParser = new GsonParserAdapter();
	private final IHttpClientTaskUtils httpClientTaskUtils = new HttpSSLClientTaskUtils();

	private HttpPost httpPost = null;
	private Map<String, Object> jsonActionToHandleRequest;

	/**
	 * Header attributes are added after the request object, so for a key present in both maps the
	 * header value wins. The method always returns true.
	 */
	@Override
	public boolean setActionRequestObject(Map<String, Object> requestObject, Map<String, Object> headerAttributes) {
		jsonActionToHandleRequest = new HashMap<String, Object>();
		jsonActionToHandleRequest.putAll(requestObject);
		jsonActionToHandleRequest.putAll(headerAttributes);
		return true;
	}

	@Override
	public void createActionRequest(Context c) {
		// Three string resources are joined with no separator added, so any slash between them
		// must come from the resources themselves.
		String dataServerURL = c.getString(R.string.mobiServerURL) + 
				c.getString(R.string.mobiWSPath) + 
				c.getString(R.string.mobiWSPathActions);
		Log.i(TAG, "Connecting to web service: " + dataServerURL);
		httpPost = new HttpPost(dataServerURL);
		httpPost.setEntity(jsonParser.parseToJsonSE(jsonActionToHandleRequest));
        httpPost.setHeader("Accept", "application/json");
        httpPost.setHeader("Content-type", "application/json");
	}

	@Override
	public JsonActionToHandleResponse processActionRequest(Context c) {
		// httpPost stays null until createActionRequest runs; the result is null when the exchange
		// fails or the reply cannot be parsed.
		return httpClientTaskUtils.processHttpPostRequest(c, 
				                                          httpPost, 
						                                  JsonActionToHandleResponse.class);
	}

}
