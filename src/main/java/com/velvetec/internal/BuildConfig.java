package com.velvetec.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class BuildConfig {
    // Returns the parsed error code.
    public final String getErrorCode() {
        return this.errorCode;
    }

    // Returns the parsed dependency error code.
    public final String getDependencyErrorCode() {
        return this.dependencyErrorCode;
    }

    // Returns the parsed error message.
    public final String getErrorMessage() {
        return this.errorMessage;
    }
    private String errorCode = "";
    private String errorMessage = "";
    private String dependencyErrorCode = "";
    private String troubleshooter = "";

    // Parses an error description given as JSON text.
    public final void parse(String json) throws JSONException {
        JSONObject jSONObject = new JSONObject(json);
        if (jSONObject.has("errorCode")) {
            this.errorCode = jSONObject.getString("errorCode");
        }
        if (jSONObject.has("errorMessage")) {
            this.errorMessage = jSONObject.getString("errorMessage");
        }
        if (jSONObject.has("dependencyErrorCode")) {
            this.dependencyErrorCode = jSONObject.getString("dependencyErrorCode");
        }
        if (jSONObject.has("troubleshooter")) {
            this.troubleshooter = jSONObject.getString("troubleshooter");
        }
    }
}
