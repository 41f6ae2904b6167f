/*
 * Bitmap helpers for guardian and profile pictures. They load images from app storage, the media
 * store, contact photos or raw streams, then crop them, mask them to a circle and draw coloured
 * rings, badges or an overlay icon. Instance methods use the injected Context for resources,
 * display metrics and the files directory, PreferenceUtils for the cached Facebook image name and
 * ContextUtils for the profile image file; static methods need only their arguments. The
 * rounded-border methods chain cropCenterBitmap, then getRoundedCornerBitmap, then stroke a circle
 * on the result, so a null input passes through as null.
 */
package com.calritia.app.bsafe.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.enums.StatusType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class ImageUtils
{
	private static final String TAG = ImageUtils.class.getSimpleName();

	/**
	 * Border codes read by getRoundedCornerBitmapWithBorder(Bitmap, Integer); BORDER_WHITE_NC
	 * strokes white like BORDER_WHITE and also draws the not-compatible badge.
	 */
	public static final int BORDER_WHITE = 0, BORDER_RED = 1, BORDER_YELLOW = 2, BORDER_WHITE_NC = 3;

	/**
	 * Set once by the constructor from injected values; the static methods never read them.
	 */
	private Context mContext;
	private PreferenceUtils preferences;
	private ContextUtils contextUtils;

	@Inject
	public ImageUtils(Context mContext, PreferenceUtils preferences, ContextUtils contextUtils)
	{
		this.mContext = mContext;
		this.preferences = preferences;
		this.contextUtils = contextUtils;
	}

	/**
	 * Draws guardImage scaled to 70% of the icon's width first, then the icon over it at the
	 * origin, so the icon covers the photo wherever it is opaque. With a 100 px wide icon the
	 * photo is 70x70 and sits at x = 100 * 0.3 / 2 + 2 = 17, y = 6.
	 */
	public Bitmap combineImages(Bitmap guardImage, Bitmap icon)
	{
		int w = icon.getWidth();
		int h = icon.getHeight();

		Bitmap combined = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(combined);

		final int guardImSize = (int)(w * 0.7);
		Bitmap bitmap = Bitmap.createScaledBitmap(guardImage, guardImSize, guardImSize, false);
		float x, y;
		x = ((float)(w * 0.3 / 2)) + 2;
		y = 6;
		comboImage.drawBitmap(bitmap, x, y, null);
		comboImage.drawBitmap(icon, 0, 0, null);

		return combined;
	}

	/**
	 * Looks the name up in the app's private files directory; BitmapFactory.decodeFile gives null
	 * when the file is missing or cannot be decoded.
	 */
	public Bitmap getImageFromCache(String image)
	{
		String path = mContext.getFilesDir().toString();
		return BitmapFactory.decodeFile(path + "/" + image);
	}

	/**
	 * Rescales the image to have a specified height
	 *
	 * @param bm the bitmap to rescale; it is recycled
	 * @param newHeight the target height
	 * @return the rescaled bitmap
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight)
	{
		int width = bm.getWidth();
		int height = bm.getHeight();

		float aspectRatio = (float) height / (float) width;

		float scaleHeight = newHeight;
		// Width is derived from the target height and the original ratio, so proportions are kept:
		// a 200x100 bitmap with newHeight 50 gives ratio 0.5, scaleWidth 100 and a 100x50 result.
		float scaleWidth = scaleHeight / aspectRatio;

		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth / width, scaleHeight / height);
		// RECREATE THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
		        matrix, true);

		// The caller's bitmap is recycled unless it is returned as is, so it must not be drawn
		// or read after this call.
		if (resizedBitmap != bm)
		{
			bm.recycle();
		}

		return resizedBitmap;
	}

	/**
	 * This method will rotate the image as necessary if it does not match the aspect ratio of the screen
	 * @param imagePath - path to image file
	 * @param bitmap - bitmap to rotate if necessary
	 * @return (possibly rotated image) or the original bitmap if not properly supplied
	 */
	public Bitmap rotateIfWrongAr(String imagePath, Bitmap bitmap)
	{
		// A null path returns the bitmap unchanged, since the EXIF orientation can only be read
		// from the file.
		if (imagePath != null)
		{
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int devConfigOritentation = mContext.getResources().getConfiguration().orientation;

			double imOriginalAr = bitmap.getHeight() / (double) bitmap.getWidth();
			double displayAr = display.getHeight() / (double) display.getWidth();
				
			// Rotation is only considered while the device is in portrait; an image whose
			// height/width ratio equals the display's, or where both ratios exceed 1, is kept as
			// it is.
			if (devConfigOritentation == Configuration.ORIENTATION_PORTRAIT)
			{
				if (imOriginalAr != displayAr)		// This image does not match the screen aspect ratio
				{
					if (imOriginalAr > 1 && displayAr > 1) { }// do nothing .. both image and display are portrait
					else
					{
						try
						{
							// Any failure reading the EXIF data lands in the catch below and
							// leaves bitmap unrotated.
							ExifInterface exif = new ExifInterface(imagePath);
							int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

							// Orientations other than the three rotations, including normal and
							// mirrored ones, leave rotate at 0, so the matrix applies no rotation.
							int rotate = 0;
							switch (orientation) {
								case ExifInterface.ORIENTATION_ROTATE_270:
								{
									rotate = 270;
									break;
								}
								case ExifInterface.ORIENTATION_ROTATE_180:
								{
									rotate = 180;
									break;
								}
								case ExifInterface.ORIENTATION_ROTATE_90:
								{
									rotate = 90;
									break;
								}
								default:
								{
									break;
								}
							}

							Matrix matrix = new Matrix();
							matrix.postRotate(rotate);
							bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);							
						}
						catch (Exception e) { e.printStackTrace(); }  // just use bitmap as is
					}
				}// if
			}// if ORIENTATION_PORTRAIT
		}// if filePath
		return bitmap;
	}// rotateIfWrongAr

	/**
	 * Retrieves the last image from GalleryApp
	 * @return String path is an image file in the gallery
	 */
	public String getLastImage()
	{
		// Sorting by _ID descending puts the most recently inserted image first, so only the first
		// row is read; with no rows the result stays null.
		final String[] imageColumns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
		final String imageOrderBy = MediaStore.Images.Media._ID + " DESC";
		Cursor imageCursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns, null, null, imageOrderBy);
		String fullPath = null;
		if (imageCursor.moveToFirst())
		{
			fullPath = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
		}
		imageCursor.close();
		return fullPath;
	}

	public Bitmap getBitmapFromUri(String id)
	{
		if (id == null || id.isEmpty()) {
			throw new IllegalArgumentException("Invalid id: " + id);
		}

		InputStream input = null;

		try
		{
			final ContentResolver contentResolver = mContext.getContentResolver();
			// The id is appended as a path segment to the Contacts content URI to address one
			// contact.
			final Uri photoUri = Uri.withAppendedPath(
					ContactsContract.Contacts.CONTENT_URI, String.valueOf(id));
			// openContactPhotoInputStream returns null when the contact has no photo, which is why
			// the finally block checks input before closing it.
			input = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, photoUri);
			return BitmapFactory.decodeStream(input);
		}
		finally
		{
			if (input != null)
			{
				try
				{
					input.close();
				}
				catch (IOException e)
				{
					Log.e(TAG, (e != null) ? e.getMessage() : "empty IOException");
				}
			}
		}
	}

	public static Bitmap getBitmapFromPath(String path) 
	{
		// Returns null when no file exists at path; an existing file that cannot be decoded also
		// yields null from decodeFile.
		File imgFile = new  File(path);
		Bitmap b = null; 
		if(imgFile.exists())
		{
		    b = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
		}
		return b;
	}

	public static Drawable decodeFile2(InputStream is, int IMAGE_MAX_SIZE)
	{
		// Stays null when reading or decoding throws, because every exception is caught and
		// logged.
		Drawable d = null;
		try
		{
			// The whole stream is copied into memory because it is decoded twice, once for the
			// bounds and once for the pixels, and an InputStream cannot in general be rewound.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) > -1)
			{
			    baos.write(buffer, 0, len);
			}
			baos.flush();

			InputStream is1 = new ByteArrayInputStream(baos.toByteArray()); 
			InputStream is2 = new ByteArrayInputStream(baos.toByteArray());

			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is1, null, o);

			System.out.println("h:" + o.outHeight + " w:" + o.outWidth);

			// power-of-two sample size so the larger side roughly fits IMAGE_MAX_SIZE
			int scale = 1;
			if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) 
			{
			    // Example: IMAGE_MAX_SIZE 500 and a 2000x1500 image give log(0.25)/log(0.5) = 2,
			    // so scale 4 and a 500x375 bitmap; for a 1200 px side the exponent 1.26 rounds to
			    // 1, giving scale 2 and a 600 px side.
			    scale = (int)Math.pow(2, (int) Math.round(Math.log(IMAGE_MAX_SIZE / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			Bitmap b = BitmapFactory.decodeStream(is2, null, o2);
			d = new BitmapDrawable(b);
		}
		catch (Exception e) { Log.e(TAG, "decodeFile2 failed: " + e); }

		return d;
	}

	/**
	 * Passes border type 0, BORDER_WHITE, so the result is a centre-cropped circle with a white
	 * ring.
	 */
	public Bitmap getRoundedCornerBitmapWithBorder(Bitmap bitmap)
	{
		return getRoundedCornerBitmapWithBorder(bitmap, 0);
	}

	@Deprecated
	public Bitmap getBitmapWithBorder(Bitmap bitmap, Integer border)
	{
		Resources res = mContext.getResources();
		Bitmap output = null;
		if (bitmap != null)
		{
			// A mutable ARGB_8888 copy is needed because a Canvas can only draw on mutable
			// bitmaps; the caller's bitmap is left untouched.
			output = bitmap.copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(output);
			
			Paint paint = new Paint();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			
			// With a null border the copy is returned with nothing drawn on it.
			if(border != null)
			{
				int borderSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, res.getDisplayMetrics());
			    paint.setColor(border);
			    paint.setStrokeWidth(borderSizePx);
			    paint.setStyle(Paint.Style.STROKE);
			    // Centre and radius use only the width, so the 1 dp ring is centred on square
			    // bitmaps.
			    canvas.drawCircle(output.getWidth() / 2, output.getWidth() / 2, (output.getWidth() - borderSizePx) / 2, paint);
			}
		}
		return output;
	}

	public Bitmap getRoundedCornerBitmapWithBorder2(Bitmap bitmap, int border, int width)
	{
		// A 4 dp stroke converted to pixels for the screen density.
		int borderSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext.getResources().getDisplayMetrics());

		bitmap = cropCenterBitmap(bitmap);
		Bitmap output = getRoundedCornerBitmap(bitmap);
		if (output != null)
		{
			// The value -1, passed by the two-argument overload, keeps the cropped size; any other
			// width scales the circle to width x width before the ring is drawn, so the ring keeps
			// its pixel thickness.
			if(width != -1) {
				output = Bitmap.createScaledBitmap(output, width, width, false);
			}
			
			Canvas canvas = new Canvas(output);

			Paint paint = new Paint();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);

			paint.setColor(border);
			paint.setStrokeWidth(borderSizePx);
			paint.setStyle(Paint.Style.STROKE);

			// Radius (w - border - 2) / 2 keeps the whole stroke inside the bitmap: with w 100 and
			// an 8 px stroke the ring centres on radius 45 and spans 41 to 49.
			canvas.drawCircle(output.getWidth() / 2, output.getWidth() / 2, (output.getWidth() - borderSizePx - 2) / 2, paint);
		}
		return output;
	}

	public Bitmap getRoundedCornerBitmapWithBorder2(Bitmap bitmap, int border)
	{
		return getRoundedCornerBitmapWithBorder2(bitmap, border, -1);
	}

	public Bitmap addBorderToImage(Bitmap image, int color)
	{
		int borderSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, mContext.getResources().getDisplayMetrics());
		Bitmap output = null;
		output = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
		if (output != null)
		{
			Canvas canvas = new Canvas(output);
			BitmapShader shader = new BitmapShader (image,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			Paint paint = new Paint();
			paint.setShader(shader);
			// The image fills a circle whose radius is 2 px less than half the width, leaving the
			// new bitmap's corners transparent; nothing is cropped first, so a non-square image is
			// clipped by this circle.
			canvas.drawCircle(image.getWidth()/2, image.getHeight()/2, (image.getWidth() - 4)/2, paint);

			Paint paint2 = new Paint();
			paint2.setFlags(Paint.ANTI_ALIAS_FLAG);

			paint2.setColor(color);
			paint2.setStrokeWidth(borderSizePx);
			paint2.setStyle(Paint.Style.STROKE);

			// The 3 dp ring is drawn over the circle's edge in the given colour.
			canvas.drawCircle(output.getWidth() / 2, output.getWidth() / 2, (output.getWidth() - borderSizePx) / 2, paint2);
		}
		
		return output;
	}

	@Deprecated
	public Bitmap getRoundedCornerBitmapWithBorder(Bitmap bitmap, Integer borderType)
	{
		int borderSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, mContext.getResources().getDisplayMetrics());

		// A null bitmap gives null from both cropCenterBitmap and getRoundedCornerBitmap, so
		// nothing below runs and null is returned.
		Bitmap output = getRoundedCornerBitmap(cropCenterBitmap(bitmap));
		if (output != null)
		{
			Canvas canvas = new Canvas(output);
			
			Paint paint = new Paint();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			
			if(borderType != null)
			{
				int color = Color.WHITE;
	
				// Values outside the four codes keep the white default.
				switch (borderType.intValue())
				{
				    case BORDER_WHITE:
				    case BORDER_WHITE_NC:
				    {
				    	color = Color.WHITE;
				        break;
				    }
					case BORDER_RED:
					{
						color = Color.RED;
						break;
					}
				    case BORDER_YELLOW:
				    {
				    	// BORDER_YELLOW takes one of two colours depending on the build flag
				    	// BuildConfig.IS_LF.
				    	if (BuildConfig.IS_LF)
				    	{
				    		color = Color.parseColor("#ff002657");
				    	}
				    	else
				    	{
				    		color = Color.parseColor("#ff642f8a");
				    	}

				        break;
				    }
				}
			
			    paint.setColor(color);
			    paint.setStrokeWidth(borderSizePx);
			}
		
			// When borderType is null the paint keeps its default colour and zero stroke width, so
			// a hairline ring is still drawn.
			paint.setStyle(Paint.Style.STROKE);
			
			canvas.drawCircle(output.getWidth() / 2, output.getWidth() / 2, (output.getWidth() - borderSizePx) / 2, paint);
			
			Bitmap notCompatibleIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.guardians_icon_no_compatible_phone);
			
			// The not-compatible badge is drawn in the top-right corner, positioned with the output
			// bitmap's width.
			if(borderType != null && borderType.intValue() == ImageUtils.BORDER_WHITE_NC)
			{
				canvas.drawBitmap(notCompatibleIcon, output.getWidth() - notCompatibleIcon.getWidth(), 0, new Paint());
			}
		}
		return output;
	}

	/**
	 * Draws the bitmap at alpha 80 out of 255 onto a new transparent bitmap of the same size,
	 * giving roughly 31% opacity.
	 */
	public static Bitmap getTransparentImage(Bitmap bitmap)
	{
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		
		Paint paint = new Paint();
		paint.setAlpha(80);
		
		canvas.drawBitmap(bitmap, 0, 0, paint);
		
		return output;
	}

	/**
	 * Crops an image and returns the center portion of a square aspect
	 * @param bitmap the image to crop, may be null
	 * @return the square center crop, or null if bitmap is null
	 */
	public static Bitmap cropCenterBitmap(Bitmap bitmap)
	{
		Bitmap output = null;
		if (bitmap != null)
		{
			int h = bitmap.getHeight(), w = bitmap.getWidth();
			// Example: 300x200 crops from x 50 to keep the centre 200x200, and 200x300 crops from
			// y 50; a square image takes this branch with offset 0.
			if (w >= h)	// crop Width
				output = Bitmap.createBitmap(bitmap, (w - h) / 2, 0, h, h);
			else //... crop h
				output = Bitmap.createBitmap(bitmap, 0, (h - w) / 2, w, w);
		}
		return output;
	}

	/**
	 * This will crop to a square image (if image is not square) before drawing it as a circle
	 * @param bitmap the image, may be null
	 * @return the circular image, or null if bitmap is null
	 */

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap)
	{
		Bitmap output = null;
		if (bitmap != null)
		{
			int w = bitmap.getWidth(), h = bitmap.getHeight();
			if (w != h) // crop to square then
			{
				// Cropping keeps the top-left square: a wider image keeps its first h columns and
				// a taller one its first w rows, so callers wanting the centre run
				// cropCenterBitmap first, as the border methods do.
				if (w >= h) // crop W to size of H
					w = h;
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, w);
				w = bitmap.getWidth();
				h = bitmap.getHeight();
			}

			output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			BitmapShader shader = new BitmapShader (bitmap,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			Paint paint = new Paint();
			paint.setShader(shader);
		    // Radius w/2 - 2 leaves a 2 px margin, and everything outside the circle stays
		    // transparent.
		    canvas.drawCircle(w / 2, h / 2, w / 2 - 2, paint);
		}

		return output;
	}

	public Bitmap getProfileOrFacebookImage()
	{
		return getProfileOrFacebookImage(null);
	}

	/**
	 * Sources are tried in order: the local profile image file, then the Facebook image cached in
	 * the files directory, then defaultImage. Whatever is picked, defaultImage included, is
	 * cropped and ringed in white, and null comes back when no source yields a bitmap.
	 */
	public Bitmap getProfileOrFacebookImage(Bitmap defaultImage)
	{
		Bitmap returnBitmap = defaultImage;
		File file = contextUtils.getProfileImageFile();
		if (file != null && file.exists())
		{
			returnBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		}
		else if (!TextUtils.isEmpty(preferences.getFacebookProfileImage()))
		{
			returnBitmap = getImageFromCache(preferences.getFacebookProfileImage());
		}
		if (returnBitmap != null)
		{
			returnBitmap = getRoundedCornerBitmapWithBorder(returnBitmap);
		}
		return returnBitmap;
	}

	public File getProfileOrFacebookImageFile()
	{
		File file = contextUtils.getProfileImageFile();

		// Same order as getProfileOrFacebookImage but returns the file; a missing profile file
		// together with a null, blank or missing Facebook image gives null.
		if (file == null || !file.exists())
		{
			file = null;
			String facebookProfilePic = preferences.getFacebookProfileImage();
			if (facebookProfilePic != null && !(facebookProfilePic.trim().isEmpty())) // this may be null or blank .. just let it pass here
			{
				file = new File(String.format("%s/%s", mContext.getFilesDir().toString(), preferences.getFacebookProfileImage()));
				if (!file.exists())
					file = null;
			}// if not empty
		}
		return file;
	}

	public Bitmap getStatusImage(Guardian guardian)
	{  
		int id = getStatusImageHelper(guardian);
		Bitmap bitmap = null;

		// The value -1 from the helper means no icon, so null is returned.
		if(id != -1)
		{
			bitmap = BitmapFactory.decodeResource(mContext.getResources(), id);
		}

		return bitmap;
	}

	/**
	 * A null status maps to the pending icon, like PENDING and TO_BE_RENEWED, and statuses not
	 * listed keep -1. A primary guardian gets the call icon whatever its status, because that
	 * check runs last.
	 */
	public int getStatusImageHelper(Guardian guardian)
	{
		int id = -1;

		if(guardian.getStatus() == null)
		{
			id = R.drawable.status_icon_pending;
		}
		else if(guardian.getStatus() == StatusType.REJECTED)
		{
			id = R.drawable.status_icon_rejected;
		}
		else if(guardian.getStatus() == StatusType.INVALID)
		{
			id = R.drawable.status_icon_failed;
		}
		else if(guardian.getStatus() == StatusType.PENDING
				|| guardian.getStatus() == StatusType.TO_BE_RENEWED)
		{
			id = R.drawable.status_icon_pending;
		}

		if(guardian.isPrimaryGuardian())
		{
			id = R.drawable.status_icon_call;
		}

		return id;
	}
}
