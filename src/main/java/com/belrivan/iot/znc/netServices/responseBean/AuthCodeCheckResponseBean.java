/*
 * Reads an auth-code check response, exposing the nested "authCodeEncrypt" string through the
 * authCodeDTO object on top of the base response fields.
 */
package com.belrivan.iot.znc.netServices.responseBean;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

public class AuthCodeCheckResponseBean extends BaseXQResponseBean {

    /**
     * Stays null when the response has no authCodeDTO object, so check it before calling
     * getAuthCodeEncrypt.
     */
    @SerializedName("authCodeDTO")
    private AuthCodeDTO authCodeDTO;

    public AuthCodeDTO getAuthCodeDTO() {
        return authCodeDTO;
    }

    public void setAuthCodeDTO(AuthCodeDTO authCodeDTO) {
        this.authCodeDTO = authCodeDTO;
    }

    public class AuthCodeDTO {
        @SerializedName("authCodeEncrypt")
        private String authCodeEncrypt;

        public String getAuthCodeEncrypt() {
            return authCodeEncrypt;
        }

        public void setAuthCodeEncrypt(String authCodeEncrypt) {
            this.authCodeEncrypt = authCodeEncrypt;
        }
    }
}
