/*
 * Callback receiving the enterprise activity list result as one EntrepreneurialActivityDto.
 */
package yidu.contact.android.http.view;

import yidu.contact.android.entity.EntrepreneurialActivityDto;

public interface EntrepreneurialActivityView  extends BaseView {

    void getEntrepreneurialActivityListSuccess(EntrepreneurialActivityDto entrepreneurialActivityDto);

}
