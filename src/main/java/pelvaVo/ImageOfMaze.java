/*
 * Holds a maze image whose pixels count as open or blocked by brightness, and answers pixel and
 * corridor queries on it. The constructor loads and binarises the image; Scale replaces it with a
 * smoothed copy, which later queries read.
 */
package pelvaVo;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class ImageOfMaze {

	private BufferedImage img;

	public ImageOfMaze(String Backgroundpath) {
		try {
			img = ImageIO.read(getClass().getResource(Backgroundpath));
		} catch (IOException e) {
			e.printStackTrace();
		}
		CleanImage();
	}

	/**
	 * Rewrites each pixel to one of two fixed values by RGBtoNORM, with 0 for blocked.
	 */
	public void CleanImage() {
		int breedte = img.getWidth();
		int hoogte = img.getHeight();
		for (int i= 0; i<breedte; i++) {
			for ( int j =0; j<hoogte;j++) {
				if (RGBtoNORM(i,j)==false) {
					img.setRGB(i, j, 0);
				} else {
					img.setRGB(i, j, 16777215);
				}
			}
		}
		
	}

	
	/**
	 * Scans column X down from vertrekplaatsY and returns the middle y and length of the first
	 * open run. Open rows 40 to 69 give [54, 30]; no open pixel gives [-1, 0].
	 */
	public List<Integer> vindGang(int X, int vertrekplaatsY){
		List<Integer> lijst = new ArrayList<> ();
		int yPosIngang = -1;
		int teller =0;
		for ( int i = vertrekplaatsY; i< img.getHeight()-1;i++) {
			if(RGBtoNORM(X,i) ) {
				yPosIngang=i;
				teller++;
				if (! RGBtoNORM(X, i+1)) { 
					break;
				}
			}	
		}

		lijst.add(yPosIngang-teller/2);
		lijst.add(teller);
		return lijst;
	}

	public int getWidth() {
		return img.getWidth();
	}
	

	public int getHeight() {
		return img.getHeight();
	}
	
	public void Scale(int breedte, int hoogte) {
		
		Image tmp = img.getScaledInstance(breedte, hoogte,Image.SCALE_SMOOTH);
		BufferedImage dimg = new BufferedImage(breedte, hoogte, BufferedImage.TYPE_INT_ARGB);

		Graphics2D g2d = dimg.createGraphics();
		g2d.drawImage(tmp, 0, 0, null);
		g2d.dispose();
		
		img = dimg;

	}
	
	public boolean RGBtoNORM(int X, int Y) {
		int color = img.getRGB(X, Y);
		int red= (color & 0x00ff0000) >> 16;
		int green= (color & 0x0000ff00 ) >> 8;
		int blue= color & 0x000000ff;
		
		// Length of the RGB vector, ignoring alpha; grey 60 gives about 104, which counts as open.
		double norm =Math.sqrt(red*red+green*green+blue*blue);
		if ( norm > 100) {
			return true;
		}else {
			return false;
		}
	}
	
	public BufferedImage GiveImageBack() {
		return img;
	}


}
