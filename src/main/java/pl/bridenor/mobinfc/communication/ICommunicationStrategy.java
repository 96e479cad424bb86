/*
 * Three-step contract for an action request: store the request data, build the request with a
 * Context, then send it and return the parsed response.
 */
package pl.bridenor.mobinfc.communication;

import android.content.Context;

import java.util.Map;

import pl.bridenor.mobinfc.datatypes.communication.common.JsonActionToHandleResponse;

public interface ICommunicationStrategy {
	
	public boolean setActionRequestObject(Map<String, Object> requestObject, Map<String, Object> headerAttributes);
	public void createActionRequest(Context c);
	public JsonActionToHandleResponse processActionRequest(Context c);

}
