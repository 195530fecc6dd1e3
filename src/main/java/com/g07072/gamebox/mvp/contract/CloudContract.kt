/*
 * Contract for cloud machines and the games run on them. It covers listing, refreshing, renaming
 * and hangDown of machines, paged cloud game search, package-name lookup, and status checks.
 * Several presenter methods take a position that the model calls lack, and the matching view
 * callbacks receive a position. That means the presenter carries the position from request to
 * result, so the view can update that row.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.CloudGameBean
import com.g07072.gamebox.bean.CloudVmBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MyCloudStatusBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.PackageNameBean
import com.g07072.gamebox.bean.VmStatusBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable

interface CloudContract {

    interface Model : BaseKotModel {

        fun getCloudList(): Observable<JsonBean<CloudVmBean>>

        fun refreshCloudData(instanceCode: String): Observable<JsonBean<CloudVmBean.Item>>

        fun hangDown(vmId: String): Observable<JsonBean<NoBean>>

        fun editName(vmId: String, name: String): Observable<JsonBean<NoBean>>

        fun getCloudGame(page: Int, gamename: String): Observable<JsonBean<CloudGameBean>>

        fun getGamePackageName(gid: String?): Observable<JsonBean<PackageNameBean>>

        /**
         * The parameter is named cloudidL here but cloudid in the presenter.
         */
        fun getMyVmStatus(cloudidL: String): Observable<JsonBean<MyCloudStatusBean>>

        /**
         * The model call takes no arguments. The presenter's gid, app_id, cloud_id, expire and
         * cloud_Name match the parameters of getVmStatusSuccess.
         */
        fun getVmStatus(): Observable<JsonBean<VmStatusBean>>

    }

    interface View : IBaseKotView {

        fun editNameSuccess(position: Int)

        fun hangDownSuccess(position: Int)

        fun getCloudListSuccess(list: ArrayList<CloudVmBean.Item>)

        fun refreshCloudDataSuccess(data: CloudVmBean.Item, position: Int)

        fun getCloudGameSuccess(page: Int, list: ArrayList<CloudGameBean.Item>)

        fun getGamePackageNameSuccess(
            packageName: String?,
            gid: String?,
            app_id: String?,
            cloud_id: String,
            expire_time: Long,
            firstBind: Boolean,
            cloudName: String?
        )

        fun getMyVmStatusSuccess(status: Int, msg: String?, position: Int)
        /**
         * status is nullable here, while getMyVmStatusSuccess receives a non-null Int.
         */
        fun getVmStatusSuccess(
            status: Int?,
            gid: String,
            app_id: String,
            cloud_id: String,
            expire: Long,
            cloud_Name: String?,
            position: Int
        )
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {

        abstract fun getCloudList()

        /**
         * show exists only on the presenter and is not sent to refreshCloudData on the model.
         */
        abstract fun refreshCloudData(instanceCode: String, position: Int,show: Boolean)

        abstract fun hangDown(vmId: String, position: Int)

        abstract fun editName(vmId: String, name: String, position: Int)

        /**
         * The presenter also receives the SmartRefreshLayout and a show flag. The page number is
         * handed to getCloudGameSuccess, so the view knows which page the items belong to.
         */
        abstract fun getCloudGame(
            page: Int,
            gamename: String,
            show: Boolean,
            refresh: SmartRefreshLayout
        )

        /**
         * Only gid reaches the model call. The other arguments match those of
         * getGamePackageNameSuccess, which also receives the package name.
         */
        abstract fun getGamePackageName(
            gid: String?,
            app_id: String?,
            cloud_id: String,
            expire_time: Long,
            firstBind: Boolean,
            cloudName: String?
        )

        abstract fun getMyVmStatus(cloudid: String, position: Int)
        abstract fun getVmStatus(
            gid: String,
            app_id: String,
            cloud_id: String,
            expire: Long,
            cloud_Name: String?,
            position: Int
        )
    }
}
