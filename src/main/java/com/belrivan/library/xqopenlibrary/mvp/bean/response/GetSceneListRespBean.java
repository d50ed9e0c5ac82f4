/*
 * Response holding a user's scenes, each with an id, a name and an image. Gson fills Data through
 * the generic parent.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.response;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

import java.util.List;

/**
 * 用户的情景列表: data.sceneList[{sceneId, sceneName, sceneImg}]
 */
public class GetSceneListRespBean extends BaseXQResponseBean<GetSceneListRespBean.Data> {

    /**
     * sceneId is the value to use when a scene is picked; sceneName and sceneImg are for display.
     */
    public static class SceneListBean {
        private String sceneId;
        private String sceneName;
        private String sceneImg;

        public String getSceneId() {
            return sceneId;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public String getSceneImg() {
            return sceneImg;
        }

        public void setSceneImg(String sceneImg) {
            this.sceneImg = sceneImg;
        }
    }

    /**
     * Type argument of the parent; sceneList stays null when the JSON has no such key.
     */
    public static class Data {
        private List<SceneListBean> sceneList;

        public List<SceneListBean> getSceneList() {
            return sceneList;
        }

        public void setSceneList(List<SceneListBean> sceneList) {
            this.sceneList = sceneList;
        }
    }
}
