/*
 * Holds a response payload that nests one string two levels deep: Data holds an AuthCodeDTOBean,
 * which holds authCodeEncrypt.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.response;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

public class AuthCodeCheckResponseBean extends BaseXQResponseBean<AuthCodeCheckResponseBean.Data> {

    public static class AuthCodeDTOBean {
        /**
         * Stored and returned exactly as given; no decoding happens in this class.
         */
        private String authCodeEncrypt;

        public String getAuthCodeEncrypt() {
            return authCodeEncrypt;
        }

        public void setAuthCodeEncrypt(String authCodeEncrypt) {
            this.authCodeEncrypt = authCodeEncrypt;
        }
    }

    public static class Data {
        /**
         * Null until set, so callers reaching authCodeEncrypt must check this reference first.
         */
        private AuthCodeDTOBean authCodeDTO;

        public AuthCodeDTOBean getAuthCodeDTO() {
            return authCodeDTO;
        }

        public void setAuthCodeDTO(AuthCodeDTOBean authCodeDTO) {
            this.authCodeDTO = authCodeDTO;
        }
    }
}
