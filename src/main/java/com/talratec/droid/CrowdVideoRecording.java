package com.talratec.droid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Records one video clip into a temporary file, then shows its thumbnail with buttons to
 * retake, play or use it. The activity is the surface callback, so the camera is opened and
 * released together with the preview surface.
 */
public class CrowdVideoRecording extends Activity implements SurfaceHolder.Callback {

        private static final String TAG = "Moteve_VideoCapturer";
        private final String FILE_BASE = Environment.getExternalStorageDirectory().getPath() + "/crowdVideo/";
 
        // Data che specifica dove il video recorder deve salvare il file video di output
        private File prRecordedFile;
        // Riferimento al contesto dell'applicazione
        private Context prContext;
        // Menziona se la registrazione è in corso o se è stoppata
        private boolean prRecordInProcess;
        private int part=0;
        int f=0;
         String lDisplayMsg="Current container format: ";
        String lVideoFileFullPath;
        // La superfice su cui il video recorder mostra l'immagine
        private SurfaceView prSurfaceView;
        // Riferimento al media recorder
        private MediaRecorder prMediaRecorder;
        private MediaRecorder.OnInfoListener prInfoListener;
        // Riferimento alla camera usata per la registrazione video
        private Camera prCamera;
        private SurfaceHolder prSurfaceHolder;
        private Button prCancelBtn;
        private Button prStartBtn;
        private Button reset;
        private Button use;
        private Button play; 
        private ImageView thumbNail;
        private String video_path;
        /**
         * 120000 ms = 2 minutes, passed to setMaxDuration on every start.
         */
        private final int cMaxRecordDurationInMs=120000;
        /**
         * 10485760 bytes = 10 * 1024 * 1024, i.e. 10 MB, passed to setMaxFileSize on every start.
         */
        private final long cMaxFileSizeInBytes=10485760;
        private final int cFrameRate=20;
        private RelativeLayout recordLayout,resultLayout;
        private Bundle bundle;
        private String e_id,e_name;
        
        
        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                prContext = getApplicationContext();
                setContentView(R.layout.video_recorder);
                
                bundle  = getIntent().getExtras();
    			e_id    = bundle.getString("eid");
    			e_name    = bundle.getString("NAME");
    			recordLayout=(RelativeLayout)findViewById(R.id.relativeLayout1);
    			resultLayout=(RelativeLayout)findViewById(R.id.relativeLayout2);
    			resultLayout.setVisibility(View.GONE);
    			reset=(Button)findViewById(R.id.button3);
    			play=(Button)findViewById(R.id.button4);
    			use=(Button)findViewById(R.id.button5);
    			thumbNail = (ImageView) findViewById(R.id.imageView1);
                // The recorder writes into FILE_BASE, so the directory is created before any
                // recording can start.
                VideoUtil.createDirIfNotExist(FILE_BASE);
                
                prSurfaceView = (SurfaceView) findViewById(R.id.surface_camera);
                prCancelBtn = (Button) findViewById(R.id.button1);
                prStartBtn = (Button) findViewById(R.id.button2);
                
                prRecordInProcess = false;
                prSurfaceHolder = prSurfaceView.getHolder();                
                prSurfaceHolder.addCallback(this);
                // Push-buffer surfaces are what older Android versions need to show a camera
                // preview.
                prSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                // A single recorder is reused for every take; stopRecording and the max-duration
                // handler reset it so it can be configured again from scratch.
                prMediaRecorder = new MediaRecorder();
                
                this.prStartBtn.setOnClickListener(new OnClickListener() {
                        public void onClick(View pView) {
                                // Se la registrazione non è in corso allora è necessario inizializzare la camera prima
                        if (!prRecordInProcess) {                           	
                          // MediaRecorder.setCamera needs an unlocked camera, so the preview is
                          // stopped and the camera unlocked before startRecording.
                          prCamera.stopPreview();
                          prCamera.unlock();
                          startRecording();
                          // Altrimenti dobbiamo fermare la registrazione
                        } else {
                        	// stopRecording reconnects the camera to this process; only then is
                        	// the result panel shown with a thumbnail of the file just written.
                        	prCamera.stopPreview();
                            stopRecording();
                            
                            resultLayout.setVisibility(View.VISIBLE);
                            recordLayout.setVisibility(View.GONE);
                            showThumbnail();
                        }
                    }
                });
                
                this.prCancelBtn.setOnClickListener( new OnClickListener() {                		
                		public void onClick(View V) {
                			// Called even when nothing is recording. MediaRecorder.stop then
                			// throws an IllegalStateException, which is caught here so the
                			// activity still finishes.
                			try {
								stopRecording();
							} catch (Exception e) {
								e.printStackTrace();
							}
                			finish();
                		}
                	});
                
                reset.setOnClickListener(new OnClickListener() {
            		
            		public void onClick(View v) {
            			thumbNail.setVisibility(View.GONE);
            			resultLayout.setVisibility(View.GONE);
            			recordLayout.setVisibility(View.VISIBLE);
            			
            			// A retake uses the same stop-preview and unlock sequence as the start
            			// button. The new take writes to a new temporary file.
            			prCamera.stopPreview();
                        prCamera.unlock();
                        startRecording(); 
            			
            			
            		}
            	});
                play.setOnClickListener(new OnClickListener() {
            		
            		public void onClick(View v) {
            			// video_path is a plain file path and is made into a file Uri for the
            			// external player.
            			Uri name=Uri.fromFile(new File(video_path));
            			Intent intent = new Intent(Intent.ACTION_VIEW);
            			String type = "video/mp4";
            			intent.setDataAndType(name, type); 
            			startActivity(intent);
            			
            		}
            	});
            	use.setOnClickListener(new OnClickListener() {
            		
            		public void onClick(View v) {
            			
            			// Passes the recorded file path together with the event id and name on to
            			// AddVideoPhotoComment. The extra keys must match the ones that activity
            			// reads.
            			Intent intent = new Intent(CrowdVideoRecording.this,AddVideoPhotoComment.class);
            			intent.putExtra("is_image", true);
            			intent.putExtra("path",video_path);
        				intent.putExtra("NAME", e_name);
        				intent.putExtra("eid", e_id);
            			intent.putExtra("from",2);
            			intent.putExtra("Add",1);
            			startActivity(intent);
            			finish();
            			
            		}
            	});
                
                
               
                 this.prMediaRecorder.setOnInfoListener(prInfoListener = new MediaRecorder.OnInfoListener() {
                         public void onInfo(MediaRecorder pMr, int pWhat, int pExtra) {
                                 // At the 2 minute limit the recorder is reset to idle and a new
                                 // take is started on a new path. Only the duration limit is
                                 // handled here, not the file size limit.
                                 if (MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED == pWhat) {
                                         // Resettiamo la registrazione video corrente
                                	 
                                         prMediaRecorder.reset();
                                         // Quindi facciamo partire la nuova registrazione
                                         startRecording();
                                 }
                         }
                 });
        }
        
        public void surfaceChanged(SurfaceHolder pSurfaceHolder, int pFormat, int pWidth, int pHeight) {
                // The parameters are written back unchanged while the preview is stopped. The
                // preview is turned 90 degrees for portrait and restarted on the new surface.
                if (null == prCamera) {
                        return;
                }
                Camera.Parameters lParam = this.prCamera.getParameters();
                this.prCamera.stopPreview();
                this.prCamera.setParameters(lParam);
                this.prCamera.setDisplayOrientation(90);
                try {
                        this.prCamera.setPreviewDisplay(pSurfaceHolder);
                        this.prCamera.startPreview();
                } catch (IOException e) {
                        e.printStackTrace();
                }
        }
 
        /**
        * *************************************************
        * L'implementazione di Surface Callback
        */
        public void surfaceCreated(SurfaceHolder pSurfaceHolder) {
                
                // Ottenere l'accesso alla camera a dispositivo
                prCamera = Camera.open();
                // Camera.open returns null when the device has no back-facing camera.
                if (null == prCamera) {
                        Toast.makeText(getApplicationContext(), "Camera is not available!", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                }
                // surfaceDestroyed released the recorder when the user left; a new one is made on return.
                if (null == prMediaRecorder) {
                        prMediaRecorder = new MediaRecorder();
                        prMediaRecorder.setOnInfoListener(prInfoListener);
                }
                
        }
 
        public void surfaceDestroyed(SurfaceHolder pSurfaceHolder) {
                // Stop whatever is running, then release the recorder and the camera so other apps
                // can open it. Both fields are null afterwards. Without a camera there is nothing to stop.
                if (null == prCamera) {
                        return;
                }
                if (this.prRecordInProcess) {
                	 
                        this.stopRecording();
                } else {
                        this.prCamera.stopPreview();
                }
                try {
                        if (null != prMediaRecorder) {
                                this.prMediaRecorder.release();
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
                this.prMediaRecorder = null;
                this.prCamera.release();
                this.prCamera = null;
        }
        
        /**
        * *****************************************************************************
        *
        * Metodi privati (Interno)
        */
 
        /**
        * Avviare la sequenza di operazioni per la tipica registrazione video di
        * qualche minuto.<br>
        * facendo particolare attenzione per rispettare il precostituito e specifica ordine di operazioni per ottenere una
        * corretta registrazione video.
        * @return true se la registrazione è partita, false in caso di errore
        */
		private boolean startRecording(){

			try{
				// MediaRecorder enforces this order: camera, then source, then output format, then
				// encoder, output file and size, then prepare and finally start. Moving a step
				// breaks it with an IllegalStateException.
				prMediaRecorder.setCamera(prCamera);      

				// Impostare la sorgente video, di solito Camera.

				prMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);


				// Impostare il formato di uscita
				if(VideoUtil.puContainerFormat==0){
					lDisplayMsg=lDisplayMsg+"3GP\n";
					lVideoFileFullPath=".3gp";
					prMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);

				}else if(VideoUtil.puContainerFormat==1){
					lDisplayMsg=lDisplayMsg +"MP4\n";
					lVideoFileFullPath=".mp4";
					prMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				}else{

					lDisplayMsg=lDisplayMsg +"3GP\n";
					lVideoFileFullPath=".3gp";
					prMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);

				}



				lDisplayMsg=lDisplayMsg +"Current encoding format: ";
				// puEncodingFormat 1 selects MPEG4-SP and 2 selects H264. 0 or any other value
				// selects H263.
				if(VideoUtil.puEncodingFormat==0){
					lDisplayMsg=lDisplayMsg +"H263\n";		
					prMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H263);
				}else if(VideoUtil.puEncodingFormat==1){
					lDisplayMsg=lDisplayMsg +"MPEG4-SP\n";			
					prMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.MPEG_4_SP);
				}else if(VideoUtil.puEncodingFormat==2){
					lDisplayMsg=lDisplayMsg +"H264\n";
					prMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
				}else{
					lDisplayMsg=lDisplayMsg +"H263\n";		
					prMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H263);
				}

				part++;
				// For example /sdcard/crowdVideo/file_temp2.mp4. Every take, and every restart at
				// the 2 minute limit, writes to a new name numbered by part.
				lVideoFileFullPath=FILE_BASE+"file_temp"+part+lVideoFileFullPath;

				prRecordedFile = new File(lVideoFileFullPath);
				
				video_path=prRecordedFile.getPath();
				
				prMediaRecorder.setOutputFile(prRecordedFile.getPath());
				// 0 selects 176x144, 1 selects 320x240 and 2 selects 720x480. Any other value
				// leaves the size unset.
				if(VideoUtil.puResolutionChoice==0){
					prMediaRecorder.setVideoSize(176, 144);
				}else if(VideoUtil.puResolutionChoice==1){			       
					prMediaRecorder.setVideoSize(320, 240);
				}else if(VideoUtil.puResolutionChoice==2){				 
					prMediaRecorder.setVideoSize(720, 480);
				}			                               
				prMediaRecorder.setVideoFrameRate(cFrameRate);
				// Impostare la superficie. Generalmente, ottenere il prSurfaceView
				// dove verrà mostrato l'anteprima del video.
				prMediaRecorder.setPreviewDisplay(prSurfaceHolder.getSurface());
				

				//Se si specifica il massimo tempo di registrazione, e la registrazione
				// porta un MEDIA_RECORDER_INFO_MAX_DURATION_REACHED segnale che è
				// possibile ottenere quando la durata della registrazione raggiunge il massimo tempo.

				prMediaRecorder.setMaxDuration(cMaxRecordDurationInMs); // Impostare il tempo massimo di 2 minuti.

				// Se si specifica una dimensione massima per il file di registrazione,
				// e la registrazione di porta un MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED segnale che
				// è possibile ottenere quando la dimensione del file raggiunge la dimensione massima.

				prMediaRecorder.setMaxFileSize(cMaxFileSizeInBytes); // Impostare la dimensione del file massima a 10 MB

				//un avviso di sola informazioni 
				Toast.makeText(prContext, lDisplayMsg, Toast.LENGTH_LONG).show();

				// Abbiamo sempre dobbiamo preparare il setup MediaRecorder

				prMediaRecorder.prepare();

				// finalmente possiamo fare partire la registrazione.

				prMediaRecorder.start();

				this.prStartBtn.setText("Stop");	
				prRecordInProcess = true;		           
				return true;
			}catch (IOException e){
				e.printStackTrace();
				return false;
			}
        }
        
        /**
        * Fermare registrazione
        */
		private void stopRecording(){

			try {

				// stop followed by reset returns the recorder to idle for the next take. reconnect
				// takes back the camera lock that the recorder had held.
				prMediaRecorder.stop();
				prMediaRecorder.reset();
				prCamera.reconnect();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The button text and the flag are reset even when reconnect fails.
			this.prStartBtn.setText("Start");
			prRecordInProcess = false;         	
			
        }
        
        private void showThumbnail() {
			
			
	          Bitmap bmThumbnail;				
	          // Kind 1 is MINI_KIND. The frame is rotated 90 degrees to match the portrait
	          // preview.
	          bmThumbnail = ThumbnailUtils.createVideoThumbnail(video_path, MediaStore.Video.Thumbnails.MINI_KIND);
	          Matrix mat = new Matrix();
	          mat.postRotate(90);
	   
	          bmThumbnail=Bitmap.createBitmap(bmThumbnail, 0, 0, bmThumbnail.getWidth(), bmThumbnail.getHeight(), mat, true);
	          Drawable d = new BitmapDrawable(getResources(), bmThumbnail);
	          thumbNail.setBackgroundDrawable(d);
	          thumbNail.setVisibility(View.VISIBLE);
	        }


}
