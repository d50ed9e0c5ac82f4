/*
 * Plain request body for creating a scene, holding an image and a name; without SerializedName
 * annotations, the JSON keys follow the field names under Gson's default naming.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.request;

public class AddSceneReqBean {

    /**
     * sceneImg :
     * sceneName : 回家
     */

    private String sceneImg;
    private String sceneName;

    public String getSceneImg() {
        return sceneImg;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
}
