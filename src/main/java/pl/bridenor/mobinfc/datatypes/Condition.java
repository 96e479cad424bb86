/*
 * Serializable pair of an int condition type and an expected string value; Lombok generates
 * accessors, equality and the constructor.
 */
package pl.bridenor.mobinfc.datatypes;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;

@Data
@AllArgsConstructor
@Getter
public class Condition implements Serializable {

    private int mConditionType;

    private String mExpectedValue;

}
