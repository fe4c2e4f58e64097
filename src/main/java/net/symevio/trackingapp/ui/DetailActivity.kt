package net.symevio.trackingapp.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.*
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import java.io.File
import net.symevio.trackingapp.*
import net.symevio.trackingapp.db.Run
import net.symevio.trackingapp.other.*
import net.symevio.trackingapp.viewmodel.MainViewModel

class DetailActivity : AppCompatActivity() {
    private var run: Run? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        component.injectDetailActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        val id = intent.getIntExtra(EXTRA_RUN_ID, -1)
        ViewModelProvider(this, component.viewModelFactory)[MainViewModel::class.java].runs.observe(this) { runs ->
            run = runs.find { it.id == id }?.also {
                TrackingUtility.showRun(window.decorView, it, R.id.detail_image, R.id.detail_date_tv, R.id.detail_time_tv,
                    R.id.detail_distance_tv, R.id.detail_speed_tv, R.id.detail_calories_tv)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.detail_map_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val img = run?.img
        if (item.itemId != R.id.map_share || img == null) return super.onOptionsItemSelected(item)
        val file = File(cacheDir, "run.png")
        file.outputStream().use { img.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val share = Intent(Intent.ACTION_SEND).setType("image/png").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.provider", file))
        startActivity(Intent.createChooser(share, getString(R.string.share_map)))
        return true
    }
}
