/*
 * Holds one signup record as returned by signupGet: BaseResponse fields plus a data object. Data
 * keeps the form values that PostMatchInfo sends, such as real name, identity cards, email,
 * mobile, ID card images, group, heading, student card values and introduction. Beside them sit
 * status codes with their text labels, three numbered sets of payment status, score and video URL,
 * and the current stage. It only stores values; accessors read and write fields directly, with no
 * checks.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class SignupModel extends BaseResponse {


    /**
     * Null when the response has no data object, so getData() must be checked before any field is
     * read.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Fields are declared in several places, with stage and stage_label at the very end; placement
     * has no effect on the accessors.
     */
    public static class Data {

        /**
         * Each numeric status comes with a text label, such as audit_status with
         * audit_status_label; the two are stored as given and nothing here keeps them consistent,
         * so show the label rather than mapping the code.
         */
        private String audit_desc;
        private int audit_status;
        private String audit_status_label;
        private String create_date;
        private String email;
        /**
         * gender is an int code with gender_label beside it; when absent it reads as 0, which
         * looks like a real code.
         */
        private int gender;
        private String gender_label;
        /**
         * group_id and group_name are Strings while group_type is an int; group_id corresponds by
         * name to the groupId value PostMatchInfo sends.
         */
        private String group_id;
        private String group_name;
        private int group_type;
        private String heading;
        private String id;
        /**
         * These identity and card fields correspond by name to PostMatchInfo's idCardBack,
         * idCardFront, identityCards, studentCardStamp and studentCardExamined parameters, all
         * kept as Strings.
         */
        private String id_card_back;
        private String id_card_front;
        private String identity_cards;
        private String introduce;
        private String mobile;
        private String no;
        /**
         * pay_status1 to pay_status3 share the 1-to-3 suffixes of the scores and video URLs; as
         * ints, each reads 0 when absent.
         */
        private int pay_status1;
        private int pay_status2;
        private int pay_status3;
        private String real_name;
        private int review_status;
        private String review_status_label;
        /**
         * score1 is a double while score2 and score3 are Strings: a missing score1 reads as 0.0
         * but a missing score2 or score3 as null, so code that shows or compares scores must
         * handle the two types separately.
         */
        private double score1;
        private String score2;
        private String score3;
        private String song_name;
        private String specialty_name;

        /**
         * stage is a String, unlike the int status codes, and stage_label stands beside it; both
         * fields are declared at the end of the class.
         */
        public String getStage() {
            return stage;
        }

        public String getStage_label() {
            return stage_label;
        }

        private String student_card_examined;
        private String student_card_stamp;
        private String update_date;

        public String getAudit_desc() {
            return audit_desc;
        }

        public int getAudit_status() {
            return audit_status;
        }

        public String getAudit_status_label() {
            return audit_status_label;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getEmail() {
            return email;
        }

        public int getGender() {
            return gender;
        }

        public String getGender_label() {
            return gender_label;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getGroup_type() {
            return group_type;
        }

        public String getHeading() {
            return heading;
        }

        public String getId() {
            return id;
        }

        public String getId_card_back() {
            return id_card_back;
        }

        public String getId_card_front() {
            return id_card_front;
        }

        public String getIdentity_cards() {
            return identity_cards;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNo() {
            return no;
        }

        public int getPay_status1() {
            return pay_status1;
        }

        public int getPay_status2() {
            return pay_status2;
        }

        public int getPay_status3() {
            return pay_status3;
        }

        public String getReal_name() {
            return real_name;
        }

        public int getReview_status() {
            return review_status;
        }

        public String getReview_status_label() {
            return review_status_label;
        }

        public double getScore1() {
            return score1;
        }

        public String getScore2() {
            return score2;
        }

        public String getScore3() {
            return score3;
        }

        public String getSong_name() {
            return song_name;
        }

        public String getSpecialty_name() {
            return specialty_name;
        }

        public String getStudent_card_examined() {
            return student_card_examined;
        }

        public String getStudent_card_stamp() {
            return student_card_stamp;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public String getVideo_url1() {
            return video_url1;
        }

        public String getVideo_url2() {
            return video_url2;
        }

        public String getVideo_url3() {
            return video_url3;
        }

        /**
         * Paired by suffix with the numbered scores and payment statuses; each is null when the
         * response omits it.
         */
        private String video_url1;
        private String video_url2;
        private String video_url3;

        public void setAudit_desc(String audit_desc) {
            this.audit_desc = audit_desc;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }

        public void setAudit_status_label(String audit_status_label) {
            this.audit_status_label = audit_status_label;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGender_label(String gender_label) {
            this.gender_label = gender_label;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setGroup_type(int group_type) {
            this.group_type = group_type;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setId_card_back(String id_card_back) {
            this.id_card_back = id_card_back;
        }

        public void setId_card_front(String id_card_front) {
            this.id_card_front = id_card_front;
        }

        public void setIdentity_cards(String identity_cards) {
            this.identity_cards = identity_cards;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setPay_status1(int pay_status1) {
            this.pay_status1 = pay_status1;
        }

        public void setPay_status2(int pay_status2) {
            this.pay_status2 = pay_status2;
        }

        public void setPay_status3(int pay_status3) {
            this.pay_status3 = pay_status3;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setReview_status(int review_status) {
            this.review_status = review_status;
        }

        public void setReview_status_label(String review_status_label) {
            this.review_status_label = review_status_label;
        }

        public void setScore1(double score1) {
            this.score1 = score1;
        }

        public void setScore2(String score2) {
            this.score2 = score2;
        }

        public void setScore3(String score3) {
            this.score3 = score3;
        }

        public void setSong_name(String song_name) {
            this.song_name = song_name;
        }

        public void setSpecialty_name(String specialty_name) {
            this.specialty_name = specialty_name;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public void setStage_label(String stage_label) {
            this.stage_label = stage_label;
        }

        public void setStudent_card_examined(String student_card_examined) {
            this.student_card_examined = student_card_examined;
        }

        public void setStudent_card_stamp(String student_card_stamp) {
            this.student_card_stamp = student_card_stamp;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public void setVideo_url1(String video_url1) {
            this.video_url1 = video_url1;
        }

        public void setVideo_url2(String video_url2) {
            this.video_url2 = video_url2;
        }

        public void setVideo_url3(String video_url3) {
            this.video_url3 = video_url3;
        }

        private String stage;
        private String stage_label;
    }
}
