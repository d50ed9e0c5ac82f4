/*
 * Holds a scene-detail payload whose only content is a list of SceneTaskBean records, reached
 * through Data and then SceneDTOBean.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.response;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.SceneTaskBean;

import java.util.List;

public class GetSceneDetailRespBean extends BaseXQResponseBean<GetSceneDetailRespBean.Data> {

    public static class SceneDTOBean {
        /**
         * Null when not set.
         */
        private List<SceneTaskBean> sceneTask;

        public List<SceneTaskBean> getSceneTask() {
            return sceneTask;
        }

        public void setSceneTask(List<SceneTaskBean> sceneTask) {
            this.sceneTask = sceneTask;
        }

    }

    public static class Data {

        /**
         * The JSON key sceneDetailDTO differs from the field name sceneDTO, so this annotation is
         * what lets Gson fill the field.
         */
        @SerializedName("sceneDetailDTO")
        private SceneDTOBean sceneDTO;

        public SceneDTOBean getSceneDTO() {
            return sceneDTO;
        }

        public void setSceneDTO(SceneDTOBean sceneDTO) {
            this.sceneDTO = sceneDTO;
        }
    }
}
