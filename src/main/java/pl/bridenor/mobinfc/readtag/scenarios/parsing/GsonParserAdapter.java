/*
 * Implements IJsonParser with one shared Gson instance: objects become JSON text or a UTF-8
 * StringEntity for an HTTP body, and JSON from a string or reader becomes the requested class.
 */
package pl.bridenor.mobinfc.readtag.scenarios.parsing;

import com.google.gson.Gson;

import java.io.Reader;

import org.apache.http.entity.StringEntity;

public class GsonParserAdapter implements IJsonParser {

    private final Gson gson = new Gson();

    @Override
    public <T> StringEntity parseToJsonSE(T sourceObject) {
        return new StringEntity(parseToJsonS(sourceObject), "UTF-8");
    }

    @Override
    public <T> T parseFromJson(String jsonString, Class<T> destinationType) {
        // Gson matches JSON names to field names by reflection, so destinationType's fields must
        // bear the server's names.
        return gson.fromJson(jsonString, destinationType);
    }

    @Override
    public <T> String parseToJsonS(T sourceObject) {
        return gson.toJson(sourceObject);
    }

    /**
     * A null reader (a non-200 answer) gives null.
     */
    @Override
    public <T> T parseFromJson(Reader reader, Class<T> destinationType) {
        return reader == null ? null : gson.fromJson(reader, destinationType);
    }
}
