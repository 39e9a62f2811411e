/*
 * Holds one recruit row: name, date, status and evaluation as display strings, plus itemType. The
 * fields are public and also have getters and setters, so any of them can change after
 * construction. getItemType, required by the list library's MultiItemEntity, returns itemType,
 * which that library's multi-type adapters use to choose the row layout.
 */
package com.quavera.application.candidate.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//招聘实体类
public class RecruitEntity implements MultiItemEntity {

    public String name;
    public String date;
    public String status;
    public String evaluation;
    public int itemType;


    public RecruitEntity(String name, String date, String status, String evaluation, int itemType) {
        this.name = name;
        this.date = date;
        this.status = status;
        this.evaluation = evaluation;
        this.itemType = itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    public String getName() {
        return name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
