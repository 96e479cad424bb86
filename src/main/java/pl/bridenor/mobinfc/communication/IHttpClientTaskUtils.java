/*
 * HTTP helpers: a typed request that parses a JSON reply into a JsonMessageResponse subtype, a GET
 * that only reports success, and handleResponse, which exposes a successful reply body as a
 * Reader.
 */
package pl.bridenor.mobinfc.communication;

import android.content.Context;

import java.io.IOException;
import java.io.Reader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

import pl.bridenor.mobinfc.datatypes.communication.common.JsonMessageResponse;

public interface IHttpClientTaskUtils {
	
	public <T extends JsonMessageResponse, H extends HttpUriRequest> T processHttpPostRequest(final Context context, H httpPostRequest, Class<T> jsonResponseClass);
	public boolean processHttpGetRequest(final Context context, HttpGet httpGetRequest);
	
	public Reader handleResponse(HttpResponse response) throws IllegalStateException, IOException;

}
