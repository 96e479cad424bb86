/*
 * Converts objects to JSON as a String or HTTP StringEntity, and parses JSON from a String or
 * Reader into a given class.
 */
package pl.bridenor.mobinfc.readtag.scenarios.parsing;

import java.io.Reader;

import org.apache.http.entity.StringEntity;

public interface IJsonParser {
    <T> StringEntity parseToJsonSE(T sourceObject);

    <T> T parseFromJson(String jsonString, Class<T> destinationType);

    <T> String parseToJsonS(T sourceObject);

    <T> T parseFromJson(Reader reader, Class<T> destinationType);
}
