/*
 * More-resources screen callbacks: one receives resource types, the other resources, each as a
 * list.
 */
package yidu.contact.android.http.view;

import java.util.List;

import yidu.contact.android.entity.ResourceEntity;
import yidu.contact.android.entity.ResourceTypeEntity;

/**
 *  更多资源控制层
 */

public interface ResourceListView extends BaseView {

    void getResourceTypeListSuccess(List<ResourceTypeEntity> resourceTypeEntityList);

    void getResourceListSuccess(List<ResourceEntity> resourceEntityList);
}
