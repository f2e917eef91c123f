/*
 * Checks ErrorInfo's code table by reflection: each field with an ErrorCode annotation must hold
 * its code, map back to its description and be unique, and a code no field has gets CODE_UNKNOWN's
 * description.
 */
package com.melrelio.gfsmart.model;

import static org.junit.Assert.*;

import com.melrelio.gfsmart.AppTestBase;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class ErrorInfoTest extends AppTestBase {

    @Test
    public void eachAnnotatedCodeIsSetAndDescribedAndOthersAreUnknown() throws Exception {
        Set<Integer> codes = new HashSet<>();
        for (Field field : ErrorInfo.class.getDeclaredFields()) {
            ErrorCode code = field.getAnnotation(ErrorCode.class);
            if (code != null) {
                // getInt(null) reads a static field, whose value must equal the annotated code.
                assertEquals(field.getName(), code.code(), field.getInt(null));
                assertEquals(code.describe(), ErrorInfo.getDescribe(code.code()));
                assertTrue(field.getName(), codes.add(code.code()));
            }
        }
        int unknown = 12345;
        // 12345 must be unused, and a non-empty set shows the loop found annotated fields at all.
        assertFalse(codes.isEmpty() || codes.contains(unknown));
        String text = ErrorInfo.class.getField("CODE_UNKNOWN").getAnnotation(ErrorCode.class).describe();
        assertEquals(text, ErrorInfo.getDescribe(unknown));
    }
}
