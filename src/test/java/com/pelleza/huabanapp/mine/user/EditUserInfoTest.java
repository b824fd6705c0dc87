/*
 * Tests profile editing in EditUserInfoActivity, plus the animal and cartoon pickers it opens.
 * student() logs in a phone, sets the nickname 小画家 and a birthday on the server, then stores the
 * returned profile locally, so each test starts from the same profile. Picker results land in the
 * temporary user info from GsonUtil.getUserInfoTemp, and the editor's title-bar save sends the
 * profile and closes the editor. The Mine tab shows the saved values after a pull-down refresh.
 */
package com.pelleza.huabanapp.mine.user;

import static com.pelleza.huabanapp.AppHost.next;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.main.ui.fragment.MineFragment;
import com.pelleza.huabanapp.mine.user.ui.activity.AnimalActivity;
import com.pelleza.huabanapp.mine.user.ui.activity.AnimationActivity;
import com.pelleza.huabanapp.mine.user.ui.activity.EditUserInfoActivity;
import com.pelleza.huabanapp.model.MineRepository;
import com.pelleza.huabanapp.model.entity.AnimationBean;
import com.pelleza.huabanapp.utils.GsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import okhttp3.MultipartBody;

/** Jobs 29 and 30: editing the profile (nickname, painting basis, sex) and the favourite animals and cartoons. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoTest extends AppScreens {
    /**
     * Set before each test from Robolectric's application, and used for files and the local user
     * info.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void editedProfileIsSavedAndShownOnTheMineTab() throws Exception {
        // Each test uses its own phone number, so one test's saved profile never leaks into
        // another.
        student("13711000011");
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.navigation_mine);
        AppHost.idle();
        MineFragment mine = mine(main);
        assertEquals("小画家", text(mine.getView(), R.id.fragment_mine_name));
        // A new profile has painting basis 0, shown as "0基础".
        assertTrue(text(mine.getView(), R.id.fragment_mine_msg).endsWith("岁 / 0基础"));

        mine.getView().findViewById(R.id.fragment_mine_edit).performClick();
        EditUserInfoActivity edit = next(EditUserInfoActivity.class);
        EditText nickName = edit.findViewById(R.id.edit_nick_name);
        assertEquals("小画家", nickName.getText().toString());
        // When the editor opens, basis 0 and the boy sex are marked.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.fragment_edit_basics_0_iv).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.fragment_edit_sex_boy_iv).getVisibility());
        nickName.setText("小画师");
        click(edit, R.id.fragment_edit_basics_2_rl);
        click(edit, R.id.fragment_edit_sex_girl_rl);
        // Choosing basis 2 clears the basis 0 mark.
        assertEquals(View.GONE, edit.findViewById(R.id.fragment_edit_basics_0_iv).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.fragment_edit_sex_girl_iv).getVisibility());
        click(edit, R.id.edit_head_photo);
        File photo = new File(app.getCacheDir(), "avatar.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Answers the editor's start-for-result call as a picker would, with RESULT_OK and the URI
        // of a three-byte file in the cache dir.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        click(edit, R.id.head_right_tv);
        assertTrue(edit.isFinishing());
        // After the save, the local profile already holds gender 1 for the chosen girl.
        assertEquals(1, GsonUtil.getUserInfo(app).getUserBabyGender());

        // The pull-down reloads the profile, so the Mine tab picks up the new name, basis and
        // avatar.
        AppHost.pullDown(mine.getView().findViewById(R.id.smart_refresh_layout));
        assertEquals("小画师", text(mine.getView(), R.id.fragment_mine_name));
        assertTrue(text(mine.getView(), R.id.fragment_mine_msg).endsWith("岁 / 2年基础"));
        // The picked photo was uploaded, and the profile now points to a server upload path.
        assertTrue(GsonUtil.getUserInfo(app).getUserImage().startsWith("/files/upload/"));
    }

    @Test
    public void savingWithoutANicknameIsRefused() {
        student("13711000012");
        EditUserInfoActivity edit = start(EditUserInfoActivity.class);
        ((EditText) edit.findViewById(R.id.edit_nick_name)).setText("");
        click(edit, R.id.head_right_tv);
        assertEquals("请输入宝贝的昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The refused save leaves the stored nickname as it was.
        assertEquals("小画家", GsonUtil.getUserInfo(app).getUserNickName());
    }

    @Test
    public void chosenAnimalsAndCartoonsAreSavedAndShownBack() {
        student("13711000013");
        EditUserInfoActivity edit = start(EditUserInfoActivity.class);
        click(edit, R.id.fragment_edit_like_animal_rl);
        AnimalActivity animals = next(AnimalActivity.class);
        // A new student starts with no animals chosen.
        assertEquals("[]", chosen(animals).toString());
        choose(animals, "小猫");
        choose(animals, "熊猫");
        click(animals, R.id.head_right_tv);
        assertTrue(animals.isFinishing());
        click(edit, R.id.fragment_edit_like_cartoon_rl);
        AnimationActivity cartoons = next(AnimationActivity.class);
        choose(cartoons, "汪汪队");
        click(cartoons, R.id.head_right_tv);
        // The chosen animals and the cartoon are joined into one comma list in the temporary
        // profile before the editor is saved. Compared with the next test, 小猫 is 1 and 汪汪队 is 8,
        // which leaves 4 for 熊猫.
        assertEquals("1,4,8", GsonUtil.getUserInfoTemp(app).getLikes());
        click(edit, R.id.head_right_tv);
        assertTrue(edit.isFinishing());

        // A fresh editor opens the pickers with the saved choices marked.
        edit = start(EditUserInfoActivity.class);
        click(edit, R.id.fragment_edit_like_animal_rl);
        assertEquals("[小猫, 熊猫]", chosen(next(AnimalActivity.class)).toString());
        click(edit, R.id.fragment_edit_like_cartoon_rl);
        assertEquals("[汪汪队]", chosen(next(AnimationActivity.class)).toString());
    }

    @Test
    public void cartoonsSavedWithoutAnimalsStayWhenAnimalsAreChosenLater() {
        student("13711000014");
        EditUserInfoActivity edit = start(EditUserInfoActivity.class);
        click(edit, R.id.fragment_edit_like_cartoon_rl);
        AnimationActivity cartoons = next(AnimationActivity.class);
        choose(cartoons, "汪汪队");
        click(cartoons, R.id.head_right_tv);
        click(edit, R.id.head_right_tv);

        edit = start(EditUserInfoActivity.class);
        click(edit, R.id.fragment_edit_like_animal_rl);
        AnimalActivity animals = next(AnimalActivity.class);
        choose(animals, "小猫");
        click(animals, R.id.head_right_tv);
        // Choosing animals later keeps the cartoon saved earlier: the likes become "1,8" rather
        // than just "1".
        assertEquals("1,8", GsonUtil.getUserInfoTemp(app).getLikes());
    }

    @Test
    public void aRecreatedEditorKeepsItsSectionsAndTheDraft() {
        student("13711000015");
        // setup runs the activity through create, start and resume, and recreate then rebuilds it
        // the way a configuration change does.
        ActivityController<EditUserInfoActivity> controller = Robolectric.buildActivity(EditUserInfoActivity.class).setup();
        AppHost.idle();
        click(controller.get(), R.id.fragment_edit_basics_2_rl);
        controller.recreate();
        AppHost.idle();
        // After recreation the container holds exactly three fragments, so restoring didn't add a
        // second set.
        assertEquals(3, controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.mine_detail_container).count());
        // The draft basis chosen before recreation is still in the temporary profile.
        assertEquals(2, GsonUtil.getUserInfoTemp(app).getPaintingBasis());
    }

    /** A student who has just finished the first profile (name and birthday), logged in. */
    private void student(String phone) {
        AppHost.login(phone);
        MineRepository repository = ArtUtils.obtainAppComponentFromContext(app).repositoryManager().createRepository(MineRepository.class);
        repository.updateUserInfo(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userNickName", "小画家")
                .addFormDataPart("birthday", "2019-03-01").build()).blockingFirst();
        // The profile as the server returns it after the update is saved locally, so the screens
        // start from it.
        GsonUtil.saveUserInfo(app, repository.getUserInfo().blockingFirst().getData());
    }

    private static MineFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /**
     * Also called with AnimationActivity, which the compiler accepts only because that class is an
     * AnimalActivity. A row matches when its whole text is the name plus "|".
     */
    private static void choose(AnimalActivity page, String name) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).equals(name + "|")) {
                list.getChildAt(i).performClick();
                AppHost.idle();
                return;
            }
        }
        // The test fails with the names shown when none matches.
        throw new AssertionError(name + " not listed: " + AppHost.texts(list));
    }

    /** The names shown selected. */
    private static List<String> chosen(AnimalActivity page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_like_name);
            // A name counts as chosen when its text view is in the selected state.
            if (name.isSelected()) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles after each click so the work it posts finishes before the next step.
        AppHost.idle();
    }
}
