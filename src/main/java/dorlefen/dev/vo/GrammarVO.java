package dorlefen.dev.vo;

/**
 * A question of the test table: its content, the options r1 to r3, their marks s1 to s3 (1 is right) and the option the user checked.
 */
public class GrammarVO {
	private int id;
	private String content;
	private String r1;
	private String r2;
	private String r3;
	private int type;
	private int s1;
	private int s2;
	private int s3;
	private boolean checked1;
	private boolean checked2;
	private boolean checked3;

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getR1() {
		return r1;
	}

	public void setR1(String r1) {
		this.r1 = r1;
	}

	public String getR2() {
		return r2;
	}

	public void setR2(String r2) {
		this.r2 = r2;
	}

	public String getR3() {
		return r3;
	}

	public void setR3(String r3) {
		this.r3 = r3;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getS1() {
		return s1;
	}

	public void setS1(int s1) {
		this.s1 = s1;
	}

	public int getS2() {
		return s2;
	}

	public void setS2(int s2) {
		this.s2 = s2;
	}

	public int getS3() {
		return s3;
	}

	public void setS3(int s3) {
		this.s3 = s3;
	}

	public boolean isChecked1() {
		return checked1;
	}

	public void setChecked1(boolean checked1) {
		this.checked1 = checked1;
	}

	public boolean isChecked2() {
		return checked2;
	}

	public void setChecked2(boolean checked2) {
		this.checked2 = checked2;
	}

	public boolean isChecked3() {
		return checked3;
	}

	public void setChecked3(boolean checked3) {
		this.checked3 = checked3;
	}
}
