/*
 * Lets the user attach at most one picture and a required description to the product whose id
 * arrives in the "data" extra, then posts them as material. The grid starts with an add tile (id
 * -1) that opens the album picker, and picked paths come back through onActivityResult as new
 * entries with a rebuilt adapter. On the upload click each picture goes through upload_img, which
 * appends each returned picture path to paths. The reply that finds number equal to the picture
 * count triggers the material post in upload. With no picture, upload runs at once. The screen
 * closes when the server reports success.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.UploadAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.PosterEntity;
import com.ixdano.separationsystem.entity.UploadEntity;
import com.ixdano.separationsystem.entity.UploadMaterialEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.weiget.decoration.NormalVerGLRVDecoration;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;
import java.util.List;

public class MaterialUploadActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.etv_desc)
    EditText etvDesc;
    private String product_id = "";
    private List<String> img_paths;
    private List<UploadEntity> uploadEntities;
    private UploadAdapter uploadAdapter;
    private HomeModel homeModel;
    /**
     * Server picture paths, each followed by a comma, so one picture gives "p1,"; this string is
     * what the material post receives.
     */
    private String paths = "";
    /**
     * Pictures started by the current upload click; upload_img compares it with the entry count
     * minus the add tile.
     */
    private int number = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_material_upload;
    }

    @Override
    public String setTopTitle() {
        return "上传素材";
    }

    @Override
    public void init() {
        loadAgain();
        // The product id sent with both the picture upload and the material post.
        product_id = getIntent().getStringExtra("data");
        homeModel = new HomeModel(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.addItemDecoration(new NormalVerGLRVDecoration(activity,getResources().getDimensionPixelSize(R.dimen.spacing_normal),R.color.white));
        uploadEntities = new ArrayList<>();
        // The add tile has id -1 and no path: onItemChildClick treats id -1 as the picker button,
        // and onViewClicked relies on its null path to tell it apart from pictures.
        UploadEntity uploadEntity = new UploadEntity();
        uploadEntity.setId(-1);
        uploadEntities.add(uploadEntity);
        uploadAdapter = new UploadAdapter(uploadEntities);
        recyclerView.setAdapter(uploadAdapter);
        uploadAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void loadData() {

    }


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick(R.id.tv_upload)
    public void onViewClicked() {
        // A description is required even when a picture is attached; with an empty text nothing is
        // sent.
        if (TextUtils.isEmpty(etvDesc.getText().toString())){
            showToast(activity,"请输入你的内容！");
        }else {
            // Entries with a path start a picture upload. The add tile is the only entry without a
            // path, and it posts the material directly only when no picture was picked.
            for (int i = 0; i < uploadEntities.size(); i++) {
                if (uploadEntities.get(i).getPath() != null) {
                    upload_img(uploadEntities.get(i).getPath(), i);
                    // With the add tile plus one picture, number ends at 1, which upload_img
                    // compares with 2 - 1.
                    number++;
                } else if (uploadEntities.size() == 1) {
                    upload(etvDesc.getText().toString(), paths);
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.cl_item) {
            if (uploadAdapter.getItem(position).getId() == -1) {
                // The entry count includes the add tile, so with only the tile 2 - 1 = 1 picture
                // can be picked; once a picture is in the list 2 - 2 = 0 and the toast is shown
                // instead.
                if (2 - uploadEntities.size() > 0) {
                    // onActivityResult accepts results only when requestCode is 1, the value
                    // passed first here.
                    Album.startAlbum(activity, 1// 指定模式。
                            , 2 - uploadEntities.size()                        // 指定选择数量。
                            , ContextCompat.getColor(activity, R.color.main_color)        // 指定Toolbar的颜色。
                            , ContextCompat.getColor(activity, R.color.main_color));      // 指定状态栏的颜色。
                } else {
                    showToast(activity, "超过了可上传图片数量！");
                }
            }
        } else if (view.getId() == R.id.iv_delete) {
            // Removing a picture entry lowers the entry count, so the 2 - size check lets the add
            // tile pick again.
            uploadAdapter.getData().remove(position);
            uploadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the list unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {// 判断是否成功。
            img_paths = Album.parseResult(data);// 获取图片路径。
            for (int i = 0; i < img_paths.size(); i++) {
                UploadEntity uploadEntity = new UploadEntity();
                uploadEntity.setPath(img_paths.get(i));
                // Ids count from 0 within this pick, so they never equal the add tile's -1.
                uploadEntity.setId(i);
                uploadEntities.add(uploadEntity);
                // The adapter is rebuilt and the listener set again only after the last picked
                // path has been added.
                if (img_paths.size() == i + 1) {
                    uploadAdapter = new UploadAdapter(uploadEntities);
                    recyclerView.setAdapter(uploadAdapter);
                    uploadAdapter.setOnItemChildClickListener(this);
                }
            }
        }
    }

    /**
     * Uploads one picture and appends the returned path to paths. When number equals the picture
     * count, the material is posted and number and paths are reset for the next attempt. onError
     * is empty; onFailure also resets number and paths, so a failed picture never triggers the
     * post and the next attempt starts afresh.
     */
    private void upload_img(String file, final int i) {
        homeModel.upload_picture(product_id, file, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                PosterEntity posterEntity = new Gson().fromJson(result, PosterEntity.class);
                showToast(activity, posterEntity.getMessage());
                paths += posterEntity.getData().getPicture() + ",";
                if (number == uploadEntities.size() - 1) {
                    upload(etvDesc.getText().toString(), paths);
                    number = 0;
                    paths = "";
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {
                number = 0;
                paths = "";
                showToast(activity, e.getMessage());
            }
        });
    }

    /**
     * Shows the progress dialog for the post; each callback dismisses it.
     */
    private void upload(String desc, String paths) {
        onDialogStart();
        homeModel.product_material_add(product_id, desc, paths, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                UploadMaterialEntity uploadMaterialEntity = new Gson().fromJson(result, UploadMaterialEntity.class);
                if (uploadMaterialEntity != null) {
                    showToast(activity, uploadMaterialEntity.getMessage());
                    // The screen closes only when the parsed reply has a true status; otherwise
                    // the user stays to retry after seeing the message.
                    if (uploadMaterialEntity.isStatus()) {
                        finish();
                    }
                }
            }

            @Override
            public void onError(String message) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });
    }
}
