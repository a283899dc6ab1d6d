package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinearImageBindingTest {

    @Test
    public void inflatesItsLayoutThroughTheIdTables() {
        LinearImageBinding binding = LinearImageBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertEquals(LinearLayout.class, binding.getRoot().getClass());
        assertNotNull(binding.leftIcon);
        assertNotNull(binding.rightIcon);
        binding.label.setText("x");
        assertEquals(binding.label, binding.getRoot().getChildAt(1));
    }
}
