/*
 * Gson fills the private scenario field by its name; Lombok's getter exposes it, null when the
 * answer lacks it.
 */
package pl.bridenor.mobinfc.datatypes.communication.common;

import lombok.Getter;

import pl.bridenor.mobinfc.datatypes.Scenario;

/**
 * The server's answer to a tag: its scenario, under the name "scenario" (ProtocolField.SCENARIO).
 */
@Getter
public class JsonActionToHandleResponse extends JsonMessageResponse {

    private Scenario scenario;

}
