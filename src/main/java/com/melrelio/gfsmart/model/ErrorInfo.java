/*
 * Holds error code constants and their descriptions. The static fields carry their values only in
 * @ErrorCode annotations. The static initializer copies each annotated value into its field and
 * records the description in a lookup table that getDescribe reads.
 */
package com.melrelio.gfsmart.model;

import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ErrorInfo {

    @ErrorCode(code = 0, describe = "成功")
    public static int CODE_SUCCESS;

    /**
     * 网络错误
     */
    @ErrorCode(code = 0xE0000002, describe = "网络错误")
    public static int CODE_NETWORK;

    /**
     * 解析错误
     */
    @ErrorCode(code = 0xE0000003, describe = "解析错误")
    public static int CODE_PARSE;

    /**
     * 未知错误
     */
    @ErrorCode(code = 0xE0000001, describe = "未知错误")
    public static int CODE_UNKNOWN;

    /**
     * Declared before the static block, so it already exists when registerCodes fills it; moving
     * it below that block would leave it null there.
     */
    static SparseArray<String> descriptions = new SparseArray<>();

    static {
        registerCodes();
    }

    public int errCode;

    public String describe;

    public ErrorInfo(int errCode) {
        this.errCode = errCode;
        this.describe = getDescribe(errCode);
    }

    /**
     * Keeps the given text, as ApiResponse does with the server's msg.
     */
    public ErrorInfo(int errCode, String describe) {
        this.errCode = errCode;
        this.describe = describe;
    }

    public static String getDescribe(int errorCode) {
        String describe = descriptions.get(errorCode);
        // Codes with no registered description get the same text as CODE_UNKNOWN.
        if (describe == null) {
            describe = "未知错误";
        }
        return describe;
    }

    private static void registerCodes() {
        Class clazz = ErrorInfo.class;
        Field[] fields = clazz.getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                int modifiers = field.getModifiers();
                boolean fStatic = Modifier.isStatic(modifiers);
                // Instance fields such as errCode and describe are skipped, and only annotated
                // static fields are filled.
                if (!fStatic) continue;
                ErrorCode annotation = field.getAnnotation(ErrorCode.class);
                if (annotation == null) continue;
                try {
                    field.setAccessible(true);
                    // A null target is allowed here because the field is static.
                    field.setInt(null, annotation.code());
                    descriptions.put(annotation.code(), annotation.describe());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String toString() {
        return "ErrorInfo{" +
                "mErrCode=" + errCode +
                ", mDescribe='" + describe + '\'' +
                '}';
    }
}
