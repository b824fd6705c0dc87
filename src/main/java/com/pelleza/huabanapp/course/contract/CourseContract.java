package com.pelleza.huabanapp.course.contract;

import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.entity.VideoNodeBean;

import java.util.List;

import me.jessyan.art.mvp.f_2;

public interface CourseContract {
    interface DetailView extends f_2 {
        void setData(List<VideoNodeBean> videoNodeBeans);
    }

    interface LessView extends f_2 {

        void setData(String excerpted);
    }
    interface LsnDetail extends f_2 {
        void setData(String time, String suitable, UserInfoBean classTeacher);
    }

}
