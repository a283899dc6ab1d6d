package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.github.draralor.FreshStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LinearImageBindingTest {

    @Test
    public void inflatesItsLayoutThroughTheIdTables() throws Exception {
        LinearImageBinding binding = LinearImageBinding.inflate(LayoutInflater.from(FreshStart.start()));
        assertEquals(LinearLayout.class, binding.getRoot().getClass());
        assertNotNull(binding.leftIcon);
        assertNotNull(binding.rightIcon);
        binding.label.setText("x");
        assertEquals(binding.label, binding.getRoot().getChildAt(1));
    }
}
