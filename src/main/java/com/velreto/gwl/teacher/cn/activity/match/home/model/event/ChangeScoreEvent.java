/*
 * Empty event posted by ScoreActivity once a submitted score is accepted.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.model.event;

public class ChangeScoreEvent {
}
